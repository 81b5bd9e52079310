/*
 * Declares an empty class with no members, with unused-code warnings suppressed.
 */
package si.tellenia.livemining;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
