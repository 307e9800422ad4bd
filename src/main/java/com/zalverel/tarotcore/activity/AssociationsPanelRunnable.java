package com.zalverel.tarotcore.activity;

/**
 * Shows panel 4 (associations) when run.
 */
class AssociationsPanelRunnable
implements Runnable {
    final OverlayActivity activity;

    AssociationsPanelRunnable(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPanel(4);
    }
}
