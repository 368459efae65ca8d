/*
 * An empty final class with no declared fields or methods.
 */
package com.fenlavio.rocinante;

public final class RocinanteApplication_ComponentTreeDeps {
}
