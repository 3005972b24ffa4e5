/*
 * Lets the exit dialog's owner react to whichever of its two choices the user takes.
 */
package com.selnolix.componentbase.impl;

/**
 * The two answers of the exit dialog.
 */
public interface IUnitaryListener {
    void onContinueBrowsing();

    void onConfirmExit();
}
