/*
 * Three states, one of which each Status subclass fixes in its state field.
 */
package si.tellenia.livemining.enums

enum class StatusState {
    Loading, Success, Error
}
