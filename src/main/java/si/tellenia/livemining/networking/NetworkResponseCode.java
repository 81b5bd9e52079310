/*
 * Two-valued outcome of a network call: ERROR or SUCCESS.
 */
package si.tellenia.livemining.networking;

public enum NetworkResponseCode {
    ERROR,
    SUCCESS,
}
