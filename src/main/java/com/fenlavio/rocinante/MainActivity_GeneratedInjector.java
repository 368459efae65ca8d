/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package com.fenlavio.rocinante;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
