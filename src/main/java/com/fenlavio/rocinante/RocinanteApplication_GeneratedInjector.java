/*
 * Declares one method that injects dependencies into a given RocinanteApplication.
 */
package com.fenlavio.rocinante;

public interface RocinanteApplication_GeneratedInjector {
  void injectRocinanteApplication(RocinanteApplication rocinanteApplication);
}
