package com.github.branetec.collapsible.calendar.viewholder;

/**
 * A part of the calendar that follows its collapse and expand: onAnimate with the progress, then
 * onFinish with the state reached.
 */
public abstract class AbstractViewHolder {

    /**
     * Called while the calendar collapses or expands; time is the progress so far.
     */
    protected abstract void onAnimate(float time);

    /**
     * Called once the movement ends; open tells which state was reached.
     */
    public abstract void onFinish(boolean open);
}
