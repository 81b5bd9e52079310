/*
 * Declares two integer constants: _all is 0, viewModel is 1.
 */
package si.tellenia.livemining;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
