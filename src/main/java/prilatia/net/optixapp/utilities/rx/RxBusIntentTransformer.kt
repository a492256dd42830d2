/*
 * Turns a broadcast with action INTENT_ACTION and "event" extra "image_upload" into an
 * ImageUploadedEvent on the shared RxBus, ignoring anything else.
 */
package prilatia.net.optixapp.utilities.rx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import prilatia.net.optixapp.utilities.Events

/**
 * Manages the broadcasts coming from other applications and sends them
 * into the app's event bus.
 */
class RxBusIntentTransformer : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent yields a null action, which never matches, so nothing is sent.
        if (INTENT_ACTION == intent?.action) {
            val eventName = intent?.getStringExtra("event")
            when (eventName) {
                "image_upload" -> {
                    RxBus.instance().send(Events.ImageUploadedEvent())
                }
            }
        }
    }

    companion object {
        const val INTENT_ACTION = "prilatia.net.optixapp.mileone.test.ACTION_TEST_BUS"
    }
}
