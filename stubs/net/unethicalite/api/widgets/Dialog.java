// Stand-in for the bot layer's dialogs: the world's open dialog options; choosing one is recorded.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static void chooseOption(String option) {
        Static.getClient().record("choose", option);
    }

    public static void chooseOption(int index) {
        Static.getClient().record("choose", index);
    }
}
