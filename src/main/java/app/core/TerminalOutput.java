/*
 * Input, resize, close and scroll operations for a terminal.
 */
package app.core;

public interface TerminalOutput {
   void sendBytes(byte[] bytes);

   void resize(int cols, int rows);

   void close();

   void scroll(int repeat, boolean up);
}
