/*
 * Maps each SettingType constant's ordinal to a fixed case number from 1 to 7, which
 * loadSettingLists switches on to choose how a setting node is restored.
 */
package app.registry;

import app.node.SettingType;

class SettingTypeMap {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index; slots never assigned
     * stay 0 and reach the switch's default branch.
     */
    static final int[] settingTypeOrdinals = new int[SettingType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            settingTypeOrdinals[SettingType.Boolean.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            settingTypeOrdinals[SettingType.Integer.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            settingTypeOrdinals[SettingType.String.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            settingTypeOrdinals[SettingType.StringArrayList.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            settingTypeOrdinals[SettingType.BlockPos.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            settingTypeOrdinals[SettingType.Color.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            settingTypeOrdinals[SettingType.Mode.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
