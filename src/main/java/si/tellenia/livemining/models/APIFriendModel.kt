/*
 * Groups friendships in two directions, each split into active, pending and removed Friend lists;
 * either direction may be null.
 */
package si.tellenia.livemining.models

data class APIFriendModel(
    var myFriendships: MyFriendships?,
    var whoBefriendedMe: WhoBefriendedMe?
) {
    data class MyFriendships(
        var active: List<Friend>,
        var pending: List<Friend>,
        var removed: List<Friend>
    )

    data class WhoBefriendedMe(
        var active: List<Friend>,
        var pending: List<Friend>,
        var removed: List<Friend>
    )


}
