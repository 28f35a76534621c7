package eu.pb4.sgui.api;

// Stands in for sgui's ClickType.
public enum ClickType {
	MOUSE_LEFT, MOUSE_RIGHT
}
