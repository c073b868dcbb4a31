package com.ralrotro.editor.event;

import com.ralrotro.event.TSBaseEventManager;

/**
 * The event manager of an editor graph manager.
 */
public class TSEEventManager extends TSBaseEventManager {
}
