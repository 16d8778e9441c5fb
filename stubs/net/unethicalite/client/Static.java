// Stand-in for the bot layer's static access to the client.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client;

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client c) {
        client = c;
    }
}
