/*
 * Per-sound record in ThemeManager's sounds map, holding the name, priority, SoundPool ids and a
 * loaded flag that SoundLoadListener sets.
 */
package com.zalverel.tarotcore;

class SoundSample
{
    final ThemeManager owner;
    
    String soundName;
    
    int soundId;
    int streamId;
    
    boolean loaded;
    
    byte priority;
    
    SoundSample(ThemeManager owner, byte priority, String soundName)
    {
        this.owner = owner;
        this.loaded = false;
        this.priority = priority;
        this.soundName = soundName;
    }
    
    /**
     * After reset the sample counts as unloaded, and its zeroed soundId must be reassigned before
     * a pool callback can match it again.
     */
    void reset()
    {
        loaded = false;
        soundId = 0;
    }
}
