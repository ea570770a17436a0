/*
 * Turns each rendered ad's price into stored counters and, when the remote config's conditions are
 * met, sends a code through KernelTool.commitReport. On every call, reportPrice runs two paths in
 * turn. The Arou path reads getKKeyTtArou() and keys ending in Arou, and the main path reads
 * getKKeyBehaviors() and the plain keys. reportRecords opens each path's time window and counts
 * requests, and the type "1" rule compares that count with frequency. All state lives in
 * PrefStore, so counts carry over between calls and instances, and no step here ever resets them.
 */
package ad.report.price.ecpm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lorretec.kernel.KernelTool;

import app.common.storage.pref.PrefStore;
import ad.report.price.util.PriceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 根据广告价格与渲染次数进行统计，达到配置条件时上报
 */
public class PriceReporter {

    /**
     * @param type  价格类型（1-4，分别对应 kp/qp/cp/sp 价格配置）
     * @param price 价格
     */
    public void reportPrice(int type, String price) {
        // Logging only; the value shown is the main path's render count before this call changes
        // it.
        Log.i("上报", "type =" + type + "--price =" + price + "--渲染成功次数 = " + PrefStore.getInt("dvIntervalCountSum"));
        // The Arou block never returns, so the main path below runs on every call. The exception
        // is a config number that fails to parse: NumberFormatException then leaves the method
        // before the main path.
        if (KernelTool.getKKeyTtArou() != null) {
            Log.i("上报", "Arou type =" + type + "--price =" + price + "--渲染成功次数 = " + PrefStore.getInt("dvIntervalCountArouSum"));
            // With the flag set, the Arou path only looks for the next-day case. Nothing records
            // that 1005 was sent, so every call during that day sends it again.
            if (PrefStore.getBoolean("isLoadEcpmArou", false)) {
                // This compares calendar days, not a 24-hour gap. It matches when the flag time
                // falls on the day before today in the device's default time zone. For example, a
                // flag set at 23:50 matches any call during the whole next day.
                if (TextUtils.equals(formatDate(PrefStore.getLong("ttarou_time")), formatDate(System.currentTimeMillis() - (60 * 60 * 24 * 1000)))) {
                    Log.i("上报", "Arou 次留");
                    KernelTool.commitReport("1005");
                }
            } else if (!(PrefStore.getLong("firstLoadRequestArou") > 0 && (System.currentTimeMillis() - PrefStore.getLong("firstLoadRequestArou") > (Long.parseLong(KernelTool.getKKeyTtArou().getBid()) * 60 * 1000)))) {
                // Reached only while the Arou window is open, meaning no start time is stored yet
                // or fewer than bid minutes have passed since reportRecords stored it. For
                // example, bid "30" gives 30 * 60 * 1000 = 1,800,000 ms. The <= lets the stored
                // sum run from 0 up to advInterval, so advInterval "5" counts six calls and leaves
                // the sum at 6.
                if (PrefStore.getInt("dvIntervalCountArouSum") <= Integer.parseInt(KernelTool.getKKeyTtArou().getAdvInterval())) {
                    PrefStore.put("dvIntervalCountArouSum", PrefStore.getInt("dvIntervalCountArouSum") + 1);
                    // A positive sumPrice takes priority over the per-type price checks. An empty
                    // or "0" sumPrice falls through to the counting below, and a null sumPrice is
                    // checked before parsing.
                    if (KernelTool.getKKeyTtArou().getSumPrice() != null && !KernelTool.getKKeyTtArou().getSumPrice().isEmpty() && Long.parseLong(KernelTool.getKKeyTtArou().getSumPrice()) > 0) {
                        // sumPriceArou keeps the running total as a string. The first price is
                        // stored as given, and later ones go through add, which rounds to one
                        // decimal; for example, "12.3" plus "4.56" is 16.86, stored as "16.9".
                        String sumPriceString = PrefStore.getString("sumPriceArou");
                        Log.i("上报", "sumPriceArou =" + sumPriceString);
                        if (TextUtils.isEmpty(sumPriceString)) {
                            sumPriceString = price;
                        } else {
                            sumPriceString = PriceUtil.add(sumPriceString, price, 1);
                        }
                        Log.i("上报", "addPriceArou =" + sumPriceString);
                        // Stored before the comparison, so the total includes this price even when
                        // nothing is sent.
                        PrefStore.put("sumPriceArou", sumPriceString);
                        // The configured sumPrice goes through multiply by "1" with the same last
                        // argument that add uses, so both values reach equalsPrice in the same
                        // form. The report fires only when equalsPrice returns false.
                        if (!PriceUtil.equalsPrice(
                                PriceUtil.multiply(KernelTool.getKKeyTtArou().getSumPrice(), "1", 1), sumPriceString)) {
                            // With sumPrice "50" the limit is "50.0". A total of "50.0" still
                            // holds back, and "50.1" is the first total to send 1004.
                            Log.e("上报", "sumPriceArou:" + KernelTool.getKKeyTtArou().getSumPrice());
                            // The flag and time are stored before reporting, so every later call
                            // takes the next-day branch above instead of counting again.
                            PrefStore.put("isLoadEcpmArou", true);
                            PrefStore.put("ttarou_time", System.currentTimeMillis());
                            KernelTool.commitReport("1004");
                        }
                    } else {
                        // This stays -1 when the config for this type is empty, does not split
                        // into exactly two parts on "-", or type is outside 1 to 4. In that case
                        // nothing is counted below, but the threshold is still checked. For
                        // "30-5", 30 is the price compared here and 5 is the count used by type
                        // "1".
                        int arouPriceThreshold = -1;
                        switch (type) {
                            case 1:
                                if (!TextUtils.isEmpty(KernelTool.getKKeyTtArou().getKppricenew())
                                        && KernelTool.getKKeyTtArou().getKppricenew().split("-").length == 2) {
                                    // Only the part before the dash is parsed as an int. "30-5"
                                    // gives 30, "30-" splits into one part and counts as
                                    // unconfigured, and "30.5-5" makes parseInt throw.
                                    arouPriceThreshold = Integer.parseInt(KernelTool.getKKeyTtArou().getKppricenew().split("-")[0]);
                                }
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(KernelTool.getKKeyTtArou().getQppricenew())
                                        && KernelTool.getKKeyTtArou().getQppricenew().split("-").length == 2) {
                                    arouPriceThreshold = Integer.parseInt(KernelTool.getKKeyTtArou().getQppricenew().split("-")[0]);
                                }
                                break;
                            case 3:
                                if (!TextUtils.isEmpty(KernelTool.getKKeyTtArou().getCppricenew())
                                        && KernelTool.getKKeyTtArou().getCppricenew().split("-").length == 2) {
                                    arouPriceThreshold = Integer.parseInt(KernelTool.getKKeyTtArou().getCppricenew().split("-")[0]);
                                }
                                break;
                            case 4:
                                if (!TextUtils.isEmpty(KernelTool.getKKeyTtArou().getSppricenew())
                                        && KernelTool.getKKeyTtArou().getSppricenew().split("-").length == 2) {
                                    arouPriceThreshold = Integer.parseInt(KernelTool.getKKeyTtArou().getSppricenew().split("-")[0]);
                                }
                                break;
                        }
                        // Type "0" and type "1" keep separate counter keys, with a 1 in the name
                        // for type "1". Changing type in config therefore starts from that set's
                        // own stored counts.
                        if (KernelTool.getKKeyTtArou().getType().equals("0")) {
                            if (arouPriceThreshold != -1) {
                                // A price counts only when it is above the threshold. Threshold 30
                                // becomes "30.0", so "30.0" is not counted and "30.01" is.
                                if (!PriceUtil.equalsPrice(
                                        PriceUtil.multiply(String.valueOf(arouPriceThreshold), "1", 1), price)) {
                                    // For example, type 2 with qp "25-3" and a price of "26" adds
                                    // 1 to qppricenewArou.
                                    switch (type) {
                                        case 1:
                                            PrefStore.put("kppricenewArou", PrefStore.getInt("kppricenewArou", 0) + 1);
                                            break;
                                        case 2:
                                            PrefStore.put("qppricenewArou", PrefStore.getInt("qppricenewArou", 0) + 1);
                                            break;
                                        case 3:
                                            PrefStore.put("cppricenewArou", PrefStore.getInt("cppricenewArou", 0) + 1);
                                            break;
                                        case 4:
                                            PrefStore.put("sppricenewArou", PrefStore.getInt("sppricenewArou", 0) + 1);
                                            break;
                                    }
                                }
                            }
                            // Type "0" fires when the total number of mismatches across all four
                            // slots reaches frequency. For example, with frequency "3", two kp
                            // mismatches and one sp mismatch are enough.
                            if (PrefStore.getInt("kppricenewArou", 0) + PrefStore.getInt("cppricenewArou", 0) + PrefStore.getInt("qppricenewArou", 0) + PrefStore.getInt("sppricenewArou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getFrequency())) {
                                // After this, later calls on the same calendar day do nothing on
                                // the Arou path, and calls on the following calendar day send
                                // 1005.
                                PrefStore.put("isLoadEcpmArou", true);
                                PrefStore.put("ttarou_time", System.currentTimeMillis());
                                Log.i("上报", "Arou 门槛0");
                                KernelTool.commitReport("1004");
                            }
                        } else if (KernelTool.getKKeyTtArou().getType().equals("1")) {
                            if (arouPriceThreshold != -1) {
                                if (!PriceUtil.equalsPrice(
                                        PriceUtil.multiply(String.valueOf(arouPriceThreshold), "1", 1), price)) {
                                    switch (type) {
                                        case 1:
                                            PrefStore.put("kppricenew1Arou", PrefStore.getInt("kppricenew1Arou", 0) + 1);
                                            break;
                                        case 2:
                                            PrefStore.put("qppricenew1Arou", PrefStore.getInt("qppricenew1Arou", 0) + 1);
                                            break;
                                        case 3:
                                            PrefStore.put("cppricenew1Arou", PrefStore.getInt("cppricenew1Arou", 0) + 1);
                                            break;
                                        case 4:
                                            PrefStore.put("sppricenew1Arou", PrefStore.getInt("sppricenew1Arou", 0) + 1);
                                            break;
                                    }
                                }
                            }
                            // Type "1" compares frequency with the number of reportRecords calls,
                            // not with render counts. It then needs every slot to reach the second
                            // number of its "a-b" config.
                            if (PrefStore.getInt("firstLoadRequestSumArou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getFrequency())) {
                                // A slot whose config is empty or malformed counts as already met,
                                // so only the configured slots can hold the report back.
                                boolean kppricenewb = TextUtils.isEmpty(KernelTool.getKKeyTtArou().getKppricenew())
                                        || KernelTool.getKKeyTtArou().getKppricenew().split("-").length != 2
                                        || PrefStore.getInt("kppricenew1Arou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getKppricenew().split("-")[1]);
                                boolean cppricenewb = TextUtils.isEmpty(KernelTool.getKKeyTtArou().getCppricenew())
                                        || KernelTool.getKKeyTtArou().getCppricenew().split("-").length != 2
                                        || PrefStore.getInt("cppricenew1Arou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getCppricenew().split("-")[1]);
                                boolean qppricenewb = TextUtils.isEmpty(KernelTool.getKKeyTtArou().getQppricenew())
                                        || KernelTool.getKKeyTtArou().getQppricenew().split("-").length != 2
                                        || PrefStore.getInt("qppricenew1Arou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getQppricenew().split("-")[1]);
                                boolean sppricenewb = TextUtils.isEmpty(KernelTool.getKKeyTtArou().getSppricenew())
                                        || KernelTool.getKKeyTtArou().getSppricenew().split("-").length != 2
                                        || PrefStore.getInt("sppricenew1Arou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getSppricenew().split("-")[1]);

                                // For example, with kp "30-2", sp "20-1", qp and cp empty, and
                                // frequency "3": once reportRecords has run three times, this
                                // reports after two kp prices and one sp price have gone above
                                // their thresholds.
                                if (kppricenewb && cppricenewb && qppricenewb && sppricenewb) {
                                    PrefStore.put("isLoadEcpmArou", true);
                                    PrefStore.put("ttarou_time", System.currentTimeMillis());
                                    Log.i("上报", "Arou 门槛1");
                                    KernelTool.commitReport("1004");
                                }
                            }
                        }
                    }
                }
            }
        }
        // The main path starts here with its own keys; a null getKKeyBehaviors() ends the call
        // without touching them.
        if (KernelTool.getKKeyBehaviors() == null) {
            return;
        }
        // 已标记 isLoadEcpm 时不再处理
        if (PrefStore.getBoolean("isLoadEcpm", false)) {
            return;
        }
        // 判断是否在时间区间内
        if (PrefStore.getLong("firstLoadRequest") > 0 && (System.currentTimeMillis() - PrefStore.getLong("firstLoadRequest") > (Long.parseLong(KernelTool.getKKeyBehaviors().getBid()) * 60 * 1000))) {
            return;
        }
        // dvIntervalCountSum only grows. Once it passes advInterval, this path stays closed for
        // good.
        if (PrefStore.getInt("dvIntervalCountSum") > Integer.parseInt(KernelTool.getKKeyBehaviors().getAdvInterval())) {
            return;
        }
        // The count goes up before any price check, so calls that end without a report still use
        // up the allowance.
        PrefStore.put("dvIntervalCountSum", PrefStore.getInt("dvIntervalCountSum") + 1);
        if (KernelTool.getKKeyBehaviors().getSumPrice() != null && !KernelTool.getKKeyBehaviors().getSumPrice().isEmpty() && Long.parseLong(KernelTool.getKKeyBehaviors().getSumPrice()) > 0) {
            // The total under sumPrice is never cleared here, so it keeps growing across calls
            // while the window and the render count allow.
            String sumPriceString = PrefStore.getString("sumPrice");
            Log.i("上报", "sumPrice =" + sumPriceString);
            if (!TextUtils.isEmpty(sumPriceString)) {
                sumPriceString = PriceUtil.add(sumPriceString, price, 1);
            } else {
                sumPriceString = price;
            }
            Log.i("上报", "addPrice =" + sumPriceString);
            PrefStore.put("sumPrice", sumPriceString);
            // This path stores no flag, so each later counted call whose total stays above
            // sumPrice calls reportWithDelay again while isLoadEcpm is false.
            if (!PriceUtil.equalsPrice(
                    PriceUtil.multiply(KernelTool.getKKeyBehaviors().getSumPrice(), "1", 1), sumPriceString)) {
                Log.e("上报", "sumPrice: " + KernelTool.getKKeyBehaviors().getSumPrice());
                reportWithDelay();
            }
            // In sumPrice mode the per-type counters below are never updated.
            return;
        }

        int priceThreshold = -1;
        // type picks which slot config is read: 1 to 4 map to kp, qp, cp and sp in that order, the
        // same as on the Arou path.
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getKppricenew())
                        && KernelTool.getKKeyBehaviors().getKppricenew().split("-").length == 2) {
                    priceThreshold = Integer.parseInt(KernelTool.getKKeyBehaviors().getKppricenew().split("-")[0]);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getQppricenew())
                        && KernelTool.getKKeyBehaviors().getQppricenew().split("-").length == 2) {
                    priceThreshold = Integer.parseInt(KernelTool.getKKeyBehaviors().getQppricenew().split("-")[0]);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getCppricenew())
                        && KernelTool.getKKeyBehaviors().getCppricenew().split("-").length == 2) {
                    priceThreshold = Integer.parseInt(KernelTool.getKKeyBehaviors().getCppricenew().split("-")[0]);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getSppricenew())
                        && KernelTool.getKKeyBehaviors().getSppricenew().split("-").length == 2) {
                    priceThreshold = Integer.parseInt(KernelTool.getKKeyBehaviors().getSppricenew().split("-")[0]);
                }
                break;
        }
        // An unknown type value still counts a render above, but it never reports.
        if (KernelTool.getKKeyBehaviors().getType().equals("0")) {
            if (priceThreshold != -1) {
                if (!PriceUtil.equalsPrice(
                        PriceUtil.multiply(String.valueOf(priceThreshold), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            PrefStore.put("kppricenew", PrefStore.getInt("kppricenew", 0) + 1);
                            break;
                        case 2:
                            PrefStore.put("qppricenew", PrefStore.getInt("qppricenew", 0) + 1);
                            break;
                        case 3:
                            PrefStore.put("cppricenew", PrefStore.getInt("cppricenew", 0) + 1);
                            break;
                        case 4:
                            PrefStore.put("sppricenew", PrefStore.getInt("sppricenew", 0) + 1);
                            break;
                    }
                }
            }
            // These counters are never reset, so once their sum reaches frequency, every later
            // counted call reports again. This continues until isLoadEcpm turns true or the window
            // or render count closes the path.
            if (PrefStore.getInt("kppricenew", 0) + PrefStore.getInt("cppricenew", 0) + PrefStore.getInt("qppricenew", 0) + PrefStore.getInt("sppricenew", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getFrequency())) {
                // The report goes through the shared instance, so it does not depend on which
                // PriceReporter object received this call.
                Holder.host.reportWithDelay();
            }
        } else if (KernelTool.getKKeyBehaviors().getType().equals("1")) {
            if (priceThreshold != -1) {
                if (!PriceUtil.equalsPrice(
                        PriceUtil.multiply(String.valueOf(priceThreshold), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            PrefStore.put("kppricenew1", PrefStore.getInt("kppricenew1", 0) + 1);
                            break;
                        case 2:
                            PrefStore.put("qppricenew1", PrefStore.getInt("qppricenew1", 0) + 1);
                            break;
                        case 3:
                            PrefStore.put("cppricenew1", PrefStore.getInt("cppricenew1", 0) + 1);
                            break;
                        case 4:
                            PrefStore.put("sppricenew1", PrefStore.getInt("sppricenew1", 0) + 1);
                            break;
                    }
                }
            }
            // firstLoadRequestSum is only written in reportRecords. If that never runs, it stays
            // 0, and this passes only for a frequency of 0 or below.
            if (PrefStore.getInt("firstLoadRequestSum", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getFrequency())) {
                boolean kppricenewb = TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getKppricenew())
                        || KernelTool.getKKeyBehaviors().getKppricenew().split("-").length != 2
                        || PrefStore.getInt("kppricenew1", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getKppricenew().split("-")[1]);
                boolean cppricenewb = TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getCppricenew())
                        || KernelTool.getKKeyBehaviors().getCppricenew().split("-").length != 2
                        || PrefStore.getInt("cppricenew1", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getCppricenew().split("-")[1]);
                boolean qppricenewb = TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getQppricenew())
                        || KernelTool.getKKeyBehaviors().getQppricenew().split("-").length != 2
                        || PrefStore.getInt("qppricenew1", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getQppricenew().split("-")[1]);
                boolean sppricenewb = TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getSppricenew())
                        || KernelTool.getKKeyBehaviors().getSppricenew().split("-").length != 2
                        || PrefStore.getInt("sppricenew1", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getSppricenew().split("-")[1]);

                // A slot's second number is a minimum count of prices above its threshold; for
                // example, kp "30-2" needs kppricenew1 at 2 or more.
                if (kppricenewb && cppricenewb && qppricenewb && sppricenewb) {
                    Holder.host.reportWithDelay();
                }
            }
        }
    }

    /**
     * Counts on both paths on each call, the Arou path first. Nothing here reports; it only feeds
     * the window starts and request sums that reportPrice reads.
     */
    public void reportRecords() {
        Log.i("report records", "reportRecords");
        if (KernelTool.getKKeyTtArou() != null) {
            Log.i("report records", "reportRecordsArou");
            // The Arou and main paths keep separate keys, so neither path's window or flag affects
            // the other.
            if (!(PrefStore.getLong("firstLoadRequestArou") > 0 && (System.currentTimeMillis() - PrefStore.getLong("firstLoadRequestArou") > (Long.parseLong(KernelTool.getKKeyTtArou().getBid()) * 60 * 1000)))) {
                if (!PrefStore.getBoolean("isLoadEcpmArou", false)) {
                    if (PrefStore.getLong("firstLoadRequestArou") > 0) {
                        PrefStore.put("firstLoadRequestSumArou", PrefStore.getInt("firstLoadRequestSumArou", 0) + 1);
                    } else {
                        // The window opens here, not in reportPrice, so reportPrice treats the
                        // Arou window as open for as long as reportRecords has not run.
                        PrefStore.put("firstLoadRequestArou", System.currentTimeMillis());
                        PrefStore.put("firstLoadRequestSumArou", 1);
                    }
                }
            }
        }

        if (KernelTool.getKKeyBehaviors() == null) {
            return;
        }
        // 判断是否在时间区间内
        if (PrefStore.getLong("firstLoadRequest") > 0 && (System.currentTimeMillis() - PrefStore.getLong("firstLoadRequest") > (Long.parseLong(KernelTool.getKKeyBehaviors().getBid()) * 60 * 1000))) {
            return;
        }
        // 已标记 isLoadEcpm 时不再处理
        if (PrefStore.getBoolean("isLoadEcpm", false)) {
            return;
        }
        // The first call inside the window stores the start time and sets the count to 1. Each
        // later call increases the count, and type "1" compares that count with frequency.
        if (PrefStore.getLong("firstLoadRequest") > 0) {
            PrefStore.put("firstLoadRequestSum", PrefStore.getInt("firstLoadRequestSum", 0) + 1);
        } else {
            // The same holds for the main window: reportPrice counts with no time limit until this
            // stamp exists.
            PrefStore.put("firstLoadRequest", System.currentTimeMillis());
            PrefStore.put("firstLoadRequestSum", 1);
        }
    }

    /**
     * 上报，5 秒后若仍未标记 isLoadEcpm 则再次上报
     */
    public final void reportWithDelay() {
        // Sent without checking isLoadEcpm; the callers in reportPrice reach this only after
        // reading that flag as false.
        KernelTool.commitReport("1000");
        // The retry is posted to the main looper, so it runs on the main thread whichever thread
        // called this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // This class only reads isLoadEcpm. If it is still false after 5000 ms, "1000" is
                // sent a second time; otherwise only the first report stands.
                if (!PrefStore.getBoolean("isLoadEcpm", false)) {
                    // Each reportWithDelay call posts its own retry, so two calls within 5000 ms
                    // can send up to four reports.
                    KernelTool.commitReport("1000");
                }
            }
        }, 5000);
    }

    public final String formatDate(long timeMillis) {
        // The GregorianCalendar round trip returns the same instant, so the result is that
        // instant's day in the default time zone.
        Date date = new Date(timeMillis);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        // A new formatter is made on each call because SimpleDateFormat must not be shared between
        // threads. The default locale and time zone decide where the day boundary falls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(gregorianCalendar.getTime());
    }

    /**
     * PriceReporter has no fields and keeps every count in PrefStore, so this instance and any
     * other PriceReporter act on the same state.
     */
    public static class Holder {
        /**
         * This is the single shared instance, created when Holder is first
         * loaded. Both reporting paths in the main flow go through it.
         */
        public static final PriceReporter host = new PriceReporter();
    }
}
