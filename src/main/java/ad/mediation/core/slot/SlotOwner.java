/*
 * Records ad events for one slot as pipe-joined strings. Each report method fixes the event name
 * and passes its fields to report, which appends the line to reports and logs it. The list only
 * grows, in call order. outer carries the listener given to the constructor.
 */
package ad.mediation.core.slot;

import android.util.Log;

import com.javax.core.listener.LuckListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slot an ad is shown in: reports what happens to the ad (show, click, close, error) and
 * holds the request ({@link #outer}) whose luck listener hears how the ad ended.
 */
public class SlotOwner {

    /** The request the slot serves. */
    public static class Request {
        public LuckListener luckListener;
    }

    public final Request outer = new Request();
    /** Every report made, oldest first, e.g. "show|placement|slot|sdk|slotId|12.3|sdk". */
    public final List<String> reports = new ArrayList<>();

    public SlotOwner(LuckListener luckListener) {
        outer.luckListener = luckListener;
    }

    public void reportShow(String placement, String slotName, String sdkName, String slotId, String ecpm, String network) {
        report("show", placement, slotName, sdkName, slotId, ecpm, network);
    }

    public void reportClick(String placement, String slotName) {
        report("click", placement, slotName);
    }

    public void reportClose(String placement, String slotName) {
        report("close", placement, slotName);
    }

    public void reportError(String placement, String slotName, String message) {
        report("error", placement, slotName, message);
    }

    private void report(String event, String... values) {
        // Values are joined as given, so reportClick("p", "s") gives "click|p|s", and a null value
        // shows up as the text null.
        String line = event + "|" + String.join("|", values);
        reports.add(line);
        Log.i("SlotOwner", line);
    }
}
