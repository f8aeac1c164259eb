/*
 * Provides an AbstractViewHolder whose animation and finish callbacks both do nothing.
 */
package com.github.branetec.collapsible.calendar.viewholder;

public class StubViewHolder extends AbstractViewHolder {

    @Override
    protected void onAnimate(float time) {

    }

    @Override
    public void onFinish(boolean open) {

    }
}
