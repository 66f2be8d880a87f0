package solritro.encode;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the main thread run for a while of the phone's clock, in short steps with short real
 * pauses, so that replies Volley fetches on its own threads are delivered in between.
 */
public class Phone {
    public static void run(Duration duration) {
        for (long step = 0; step < duration.toMillis(); step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
