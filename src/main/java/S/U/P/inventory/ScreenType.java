/*
 * Lists five screen kinds, each carrying its constant name as a label.
 */
package S.U.P.inventory;

public enum ScreenType {
    PLAYER,
    CHEST,
    CRAFTING,
    SHULKER,
    VILLAGER;

    final String label = this.name();
}
