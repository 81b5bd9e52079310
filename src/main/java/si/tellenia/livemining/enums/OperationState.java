/*
 * Lists the states an operation can be in, such as loading, finished, error or empty.
 */
package si.tellenia.livemining.enums;

public enum OperationState {
    Loading,
    Finished,
    Error, CloseActiviy, Empty
}
