// Stand-in for the client's config changed event.
package net.runelite.client.events;

public class ConfigChanged {
}
