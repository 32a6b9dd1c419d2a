/*
 * A serializable pair of public ints with no checks, so its slot range depends on the callers that
 * set it.
 */
package com.calbevex.assistivetouch.model;

import java.io.Serializable;

/**
 * One slot of the settings page: slot is its position 1 to 8, value the setting type chosen for it.
 */
public final class SettingItem implements Serializable {
	public int slot;
	public int value;
}
