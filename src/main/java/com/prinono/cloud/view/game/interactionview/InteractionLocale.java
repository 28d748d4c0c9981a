package com.prinono.cloud.view.game.interactionview;

/**
 * Keeps the game-key screens in the app's language: on a locale change (DeviceController's
 * locale observer) the key style lists are rebuilt, so their titles and the localized folder
 * names of downloaded styles follow the new language.
 */
public final class InteractionLocale {

    private InteractionLocale() {
    }

    public static void refresh() {
        GameKeyViewStyleControl.getServerGameKeyStyleList();
    }
}
