package com.ralrotro.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener that lets Enter act as an OK button and Escape as a Cancel
 * button: it sends the action listener the command "ok" or "cancel".
 */
public class TSEButtonKeyListener extends KeyAdapter {

	/**
	 * The component on which this listener is registered, the source of the
	 * action events it sends.
	 */
	private final Component component;

	/**
	 * The listener that receives the "ok" and "cancel" commands.
	 */
	private final ActionListener listener;

	/**
	 * Creates a listener for the given component. Key events go to the
	 * component that has the focus, so this listener also registers itself
	 * on every component inside the given one; the caller registers it on
	 * the component itself.
	 */
	public TSEButtonKeyListener(Component component, ActionListener listener) {
		this.component = component;
		this.listener = listener;
		listenToChildren(component);
	}

	/**
	 * Registers this listener on every component inside the given one.
	 */
	private void listenToChildren(Component parent) {
		if (parent instanceof Container) {
			for (Component child : ((Container) parent).getComponents()) {
				child.addKeyListener(this);
				listenToChildren(child);
			}
		}
	}

	/**
	 * Sends "ok" on Enter and "cancel" on Escape.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			send("ok");
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			send("cancel");
		}
	}

	/**
	 * Sends the given command to the listener.
	 */
	private void send(String command) {
		listener.actionPerformed(new ActionEvent(component,
				ActionEvent.ACTION_PERFORMED, command));
	}
}
