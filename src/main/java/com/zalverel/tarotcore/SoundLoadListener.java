/*
 * Marks the sample whose soundId equals the finished pool id as loaded, searching the owner's
 * sounds map and stopping at the first match. An id with no matching sample changes nothing.
 */
package com.zalverel.tarotcore;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
    final ThemeManager owner;
    
    SoundLoadListener(ThemeManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        for (SoundSample sample : owner.sounds.values())
        {
            if (sample.soundId == sampleId)
            {
                sample.loaded = true;
                break;
            }
        }
    }
}
