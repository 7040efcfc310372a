/*
 * Handles a click with one of three behaviors chosen by the action code passed at construction.
 * Action 0 asks the user to confirm deleting a campaign video. Action 1 starts fetching a video to
 * earn from, after checking the overlay permission. Any other value starts a Play Billing purchase
 * for an in-app product. The target and payload are untyped and cast per action, so the caller
 * must pair each action with matching objects or the click throws ClassCastException. The purchase
 * branch builds and checks the flow parameters inline, submits the launch through the billing
 * client with a 5000 ms limit, and reports each failure back through the client's handler.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertController$2$$ExternalSyntheticThrowCCEIfNotNull1;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.j2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.compat.AlertDialogBuilder;
import app.compat.DialogParams;

import net.dorreren.CampaignActivity;
import net.dorreren.EarnActivity;
import net.dorreren.IAP;
import net.dorreren.PurchaseActivity;
import net.dorreren.R;
import net.dorreren.Video;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Object the click acts on: a RewardAdapter for action 0 and for the purchase branch, an
     * EarnActivity for action 1.
     */
    public final Object target;
    /**
     * Item the click concerns: a Video for action 0, a video id String for action 1, an IAP for
     * any other action.
     */
    public final Object payload;
    /**
     * Chooses the branch in onClick; every value other than 0 and 1 falls to the purchase branch.
     */
    public final int action;

    public ClickHandler(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                RewardAdapter adapter = (RewardAdapter) target;
                Video video = (Video) payload;
                // The adapter's coins field carries the campaign observer; when it is null the
                // click does nothing.
                CampaignObserver observer = (CampaignObserver) adapter.coins;
                if (observer != null) {
                    CampaignActivity activity = observer.activity;
                    // The confirmation is only offered while the campaign activity has an adapter
                    // attached.
                    if (activity.adapter != null) {
                        String title = activity.getString(R.string.des_delete_campaign);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.params.message = title;
                        // Confirming runs CampaignDeleteListener with the activity and the clicked
                        // video, so the deletion happens only after the user agrees.
                        builder.setPositiveButton(activity.getString(R.string.title_delete),
                                new CampaignDeleteListener(activity, video));
                        String cancel = activity.getString(R.string.title_cancel);
                        DialogParams params = builder.params;
                        params.negativeText = cancel;
                        // The cancel button has no listener, so pressing it just closes the
                        // dialog.
                        params.negativeListener = null;
                        builder.create().show();
                    }
                }
            }
            break;
            case 1: {
                EarnActivity activity = (EarnActivity) target;
                String videoId = (String) payload;
                if (activity.adapter != null) {
                    // Returning on a finishing activity avoids showing a dialog or starting a
                    // fetch for a window that is closing.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // From Android 6.0 drawing over other apps needs a runtime grant; without it
                    // the user is asked first and this click starts no fetch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        String req = activity.getString(R.string.draw_over_request);
                        builder.params.message = req;
                        builder.setPositiveButton(activity.getString(R.string.title_continue),
                                new DialogClickListener(activity, 1));
                        builder.create().show();
                    } else {
                        // With the permission held, or on releases below 6.0 where no runtime
                        // check exists, the shared EarnManager fetches the clicked video by id.
                        EarnManager.getInstance().fetchVideo(videoId);
                    }
                }
            }
            break;
            default: {
                RewardAdapter adapter = (RewardAdapter) target;
                IAP iap = (IAP) payload;
                // Purchases use the observer held in the adapter's videos field; without it, or
                // without loaded product details, the click does nothing.
                PurchaseObserver observer = (PurchaseObserver) adapter.videos;
                if (observer != null) {
                    p1.j_2 product = iap.productDetails;
                    if (product == null) {
                        return;
                    }
                    PurchaseActivity activity = observer.activity;
                    PurchaseManager pm = activity.purchaseManager;
                    // getClass() is called for its side effect: it throws NullPointerException
                    // here when the activity has no purchase manager.
                    pm.getClass();
                    if (activity.isFinishing()) {
                        return;
                    }
                    String msg;
                    // A purchase already in progress, or a stored token for this product id, stops
                    // the launch; both cases log a short tag and show the pending-purchase toast
                    // at the end.
                    if (pm.purchasing) {
                        msg = "loading";
                    } else if (pm.tokensByProduct.containsKey(product.c)) {
                        msg = "contain";
                    } else {
                        androidx.lifecycle.y_2 tokenData = pm.loading;
                        // The in-progress flag and the true value pushed to the loading observable
                        // are set before any check below that can throw, so later clicks take the
                        // loading branch while the flag stays set.
                        pm.purchasing = true;
                        tokenData.h(Boolean.TRUE);
                        // Builder for one product parameter: o holds the product details and p the
                        // offer token.
                        androidx.appcompat.widget.a0_2 builder = new androidx.appcompat.widget.a0_2();
                        builder.o = product;
                        // The offer token is taken from the product's a() result only when that
                        // result exists and has a non-null token; otherwise p stays null.
                        if (product.a() != null) {
                            product.a().getClass();
                            String offerToken = product.a().b;
                            if (offerToken != null) {
                                builder.p = offerToken;
                            }
                        }
                        Object details = builder.o;
                        if ((p1.j_2) details == null) {
                            throw new NullPointerException(
                                    "ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        // Product details with a non-null h need an offer token, matching the
                        // subscription message.
                        if (((p1.j_2) details).h != null
                                && (String) builder.p == null) {
                            throw new NullPointerException(
                                    "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        }
                        // The single parameter object is wrapped in a list and copied into fb.d;
                        // fb.e, the sku list, is not set here.
                        b5.f_2 productParams = b5.e_2.j(new p1.c_2(builder));
                        p1.b_2 fb = new p1.b_2(0);
                        fb.d = new ArrayList<>(productParams);
                        ArrayList skuDetailsList = (ArrayList) fb.e;
                        // Exactly one of the two lists must be non-empty, and fb.d was just filled
                        // from the one parameter object.
                        boolean hasSkus = skuDetailsList != null && !skuDetailsList.isEmpty();
                        List productDetailsParamsList = (List) fb.d;
                        boolean hasProductParams = productDetailsParamsList != null && !productDetailsParamsList.isEmpty();
                        if (!hasSkus && !hasProductParams) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        if (hasSkus && hasProductParams) {
                            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
                        }
                        if (hasSkus) {
                            if (((ArrayList) fb.e).contains(null)) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                            // A sku list with more than one entry stops at the cast helper and the
                            // throw that follows.
                            if (((ArrayList) fb.e).size() > 1) {
                                AlertController$2$$ExternalSyntheticThrowCCEIfNotNull1.m(((ArrayList) fb.e).get(0));
                                throw null;
                            }
                        } else {
                            // Every entry must be non-null and share the first entry's product
                            // type, except entries typed play_pass_subs; for example types [subs,
                            // play_pass_subs] pass while [inapp, subs] throw.
                            p1.c_2 first = (p1.c_2) ((List) fb.d).get(0);
                            for (int i2 = 0; i2 < ((List) fb.d).size(); i2++) {
                                p1.c_2 p = (p1.c_2) ((List) fb.d).get(i2);
                                if (p == null) {
                                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                }
                                if (i2 != 0) {
                                    p1.j_2 pd = p.a;
                                    if (!pd.d.equals(first.a.d)
                                            && !pd.d.equals("play_pass_subs")) {
                                        throw new IllegalArgumentException("All products should have same ProductType.");
                                    }
                                }
                            }
                            // Each product's package name, read from its JSON, must equal the
                            // first one's unless either side is play_pass_subs; optString gives an
                            // empty string when the key is missing, so two products without it
                            // still match.
                            String packageName = first.a.b.optString("packageName");
                            for (p1.c_2 p : (List<p1.c_2>) fb.d) {
                                if (!first.a.d.equals("play_pass_subs")
                                        && !p.a.d.equals("play_pass_subs")
                                        && !packageName.equals(p.a.b.optString("packageName"))) {
                                    throw new IllegalArgumentException("All products must have the same package name.");
                                }
                            }
                        }
                        // The checked builder state is copied into the flow object; a sku-based
                        // request stops at the cast helper here.
                        p1.e_2 flow = new p1.e_2();
                        if (hasSkus) {
                            AlertController$2$$ExternalSyntheticThrowCCEIfNotNull1.m(((ArrayList) fb.e).get(0));
                            throw null;
                        }
                        // flow.a is true only when the first product's JSON names a non-empty
                        // package.
                        flow.a = hasProductParams
                                && !((p1.c_2) ((List) fb.d).get(0)).a.b.optString("packageName").isEmpty();
                        flow.b = (String) fb.b;
                        flow.c = (String) fb.c;
                        // Replacement info comes from fb.f: the purchase token in d and the
                        // external transaction id in e exclude each other, and one of them is
                        // required unless replace.b is set.
                        p1.d_2 replace = (p1.d_2) fb.f;
                        boolean replaceByToken = !TextUtils.isEmpty((String) replace.d)
                                || !TextUtils.isEmpty(null);
                        boolean replaceByTx = !TextUtils.isEmpty((String) replace.e);
                        if (replaceByToken && replaceByTx) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        if (!replace.b && !replaceByToken && !replaceByTx) {
                            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                        }
                        // Carries the token, the integer from replace.c and the transaction id
                        // into the flow; flow.d.b is later sent as prorationMode when it is
                        // non-zero.
                        a0.c_2 replacementParams = new a0.c_2();
                        replacementParams.c = (String) replace.d;
                        replacementParams.b = replace.c;
                        replacementParams.d = (String) replace.e;
                        flow.d = replacementParams;
                        ArrayList skus = (ArrayList) fb.e;
                        // The sku list is copied into a new list, empty when absent, so the size
                        // and iterator calls below never see null.
                        flow.f = skus != null ? new ArrayList<>(skus) : new ArrayList<>();
                        flow.g = fb.a;
                        List detailsParams = (List) fb.d;
                        com.google.android.gms.internal.play_billing.f_2 paramsList;
                        // Without detail params the static default instance from j_2.r is used as
                        // the list.
                        if (detailsParams != null) {
                            paramsList = com.google.android.gms.internal.play_billing.f_2.l(detailsParams);
                        } else {
                            com.google.android.gms.internal.play_billing.d_2 emptyDefault = com.google.android.gms.internal.play_billing.f_2.o;
                            paramsList = com.google.android.gms.internal.play_billing.j_2.r;
                        }
                        flow.e = paramsList;
                        p1.a_2 pc = pm.billingClient;
                        // Launching needs pc.d and its b field; without them only event 12 is
                        // reported, further down.
                        if (pc.d != null && pc.d.b != null) {
                            p1.f_2 result;
                            j2 event;
                            // When pc.a() is false the launch is not tried; code 2 with result h
                            // is reported and posted back.
                            if (!pc.a()) {
                                result = p1.t_2.h;
                                event = p1.r_2.a(2, 2, result);
                            } else {
                                ArrayList skusList = new ArrayList();
                                skusList.addAll(flow.f);
                                com.google.android.gms.internal.play_billing.f_2 detailsList = flow.e;
                                Iterator it = skusList.iterator();
                                // The first sku, if any, goes through the cast helper; the first
                                // product parameter supplies the sku id c and type d sent with the
                                // launch.
                                AlertController$2$$ExternalSyntheticThrowCCEIfNotNull1.m(it.hasNext() ? it.next() : null);
                                Iterator it2 = detailsList.iterator();
                                p1.c_2 pp = (p1.c_2) (it2.hasNext() ? it2.next() : null);
                                p1.j_2 pdt = pp.a;
                                String sku = pdt.c;
                                String type = pdt.d;
                                // Subscriptions need pc.i; otherwise code 9 is reported after the
                                // unsupported-subscriptions log.
                                if (!type.equals("subs") || pc.i) {
                                    // An account id, profile id, transaction id, non-zero
                                    // replacement mode, package flag or personalization flag each
                                    // counts as an extra param, and any of them needs pc.k.
                                    boolean hasExtra = flow.b != null || flow.c != null
                                            || (String) flow.d.d != null || flow.d.b != 0
                                            || flow.a || flow.g;
                                    int code;
                                    if (hasExtra && !pc.k) {
                                        com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        result = p1.t_2.e;
                                        code = 18;
                                    } else if (skusList.size() > 1 && !pc.o) {
                                        com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                                "Current client doesn't support multi-item purchases.");
                                        result = p1.t_2.k;
                                        code = 19;
                                    } else if (detailsList.isEmpty() || pc.p) {
                                        // Leaving this block means the launch failed with result and code set
                                        launch: {
                                            Activity activity2 = activity;
                                            Future future;
                                            int fallbackCode;
                                            // With pc.k the request is an options Bundle sent
                                            // through o_2 with fallback code 78; without it an n_2
                                            // task with the sku, type and 3 is submitted with
                                            // fallback code 80.
                                            if (pc.k) {
                                                boolean enablePOT = pc.l;
                                                boolean enablePS = pc.q;
                                                p1.g_2 caps = pc.t;
                                                boolean cap1 = caps.a;
                                                boolean cap2 = caps.b;
                                                boolean cap3 = pc.u;
                                                String libraryVersion = pc.b;
                                                // Optional keys are put only for non-empty values,
                                                // so each key appears only when the flow set it.
                                                Bundle params = new Bundle();
                                                params.putString("playBillingLibraryVersion", libraryVersion);
                                                int pm2 = flow.d.b;
                                                if (pm2 != 0) {
                                                    params.putInt("prorationMode", pm2);
                                                }
                                                if (!TextUtils.isEmpty(flow.b)) {
                                                    params.putString("accountId", flow.b);
                                                }
                                                if (!TextUtils.isEmpty(flow.c)) {
                                                    params.putString("obfuscatedProfileId", flow.c);
                                                }
                                                if (flow.g) {
                                                    params.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                }
                                                boolean isOldSet = !TextUtils.isEmpty(null);
                                                if (isOldSet) {
                                                    params.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                                }
                                                if (!TextUtils.isEmpty((String) flow.d.c)) {
                                                    params.putString("oldSkuPurchaseToken", (String) flow.d.c);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    params.putString("oldSkuPurchaseId", null);
                                                }
                                                if (!TextUtils.isEmpty((String) flow.d.d)) {
                                                    params.putString("originalExternalTransactionId", (String) flow.d.d);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    params.putString("paymentsPurchaseParams", null);
                                                }
                                                // Each pending-purchase flag needs both the client
                                                // option and the matching capability from pc.t.
                                                if (enablePOT && cap1) {
                                                    params.putBoolean("enablePendingPurchases", true);
                                                }
                                                if (enablePS && cap2) {
                                                    params.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                                }
                                                // pc.u alone turns on the alternative billing key.
                                                if (cap3) {
                                                    params.putBoolean("enableAlternativeBilling", true);
                                                }
                                                if (!skusList.isEmpty()) {
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    new ArrayList<>();
                                                    Iterator it3 = skusList.iterator();
                                                    if (it3.hasNext()) {
                                                        AlertController$2$$ExternalSyntheticThrowCCEIfNotNull1.m(it3.next());
                                                        throw null;
                                                    }
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        params.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (skusList.size() > 1) {
                                                        ArrayList<String> additionalSkus = new ArrayList<>(skusList.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skusList.size() - 1);
                                                        if (1 < skusList.size()) {
                                                            AlertController$2$$ExternalSyntheticThrowCCEIfNotNull1.m(skusList.get(1));
                                                            throw null;
                                                        }
                                                        params.putStringArrayList("additionalSkus", additionalSkus);
                                                        params.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                } else {
                                                    // For each detail entry its non-empty f goes to
                                                    // skuDetailsTokens, its offer token to offerTokens
                                                    // and its non-empty g to serializedDocids; entries
                                                    // after the first also add their id and type, so
                                                    // products A, B, C give additionalSkus [B, C].
                                                    ArrayList<String> additionalSkus = new ArrayList<>(detailsList.size() - 1);
                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(detailsList.size() - 1);
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerTokens = new ArrayList<>();
                                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                                    for (int i6 = 0; i6 < detailsList.size(); i6++) {
                                                        p1.c_2 params3 = (p1.c_2) detailsList.get(i6);
                                                        p1.j_2 t = params3.a;
                                                        if (!t.f.isEmpty()) {
                                                            skuDetailsTokens.add(t.f);
                                                        }
                                                        offerTokens.add(params3.b);
                                                        if (!TextUtils.isEmpty(t.g)) {
                                                            serializedDocids.add(t.g);
                                                        }
                                                        if (i6 > 0) {
                                                            additionalSkus.add(((p1.c_2) detailsList.get(i6)).a.c);
                                                            additionalSkuTypes.add(((p1.c_2) detailsList.get(i6)).a.d);
                                                        }
                                                    }
                                                    // In this branch the offer token list is always put,
                                                    // null entries included, which makes the next check
                                                    // require pc.m.
                                                    params.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        params.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (!serializedDocids.isEmpty()) {
                                                        params.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                                    }
                                                    if (!additionalSkus.isEmpty()) {
                                                        params.putStringArrayList("additionalSkus", additionalSkus);
                                                        params.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                }
                                                // Offer tokens need pc.m; without it the launch
                                                // block is left with code 21 and result l.
                                                if (params.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !pc.m) {
                                                    result = p1.t_2.l;
                                                    code = 21;
                                                    break launch;
                                                }
                                                // skuPackageFlag records whether the first product
                                                // named a package; it feeds the value chosen below.
                                                boolean skuPackageFlag = false;
                                                if (!TextUtils.isEmpty(pp.a.b.optString("packageName"))) {
                                                    params.putString("skuPackageName", pp.a.b.optString("packageName"));
                                                    skuPackageFlag = true;
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    params.putString("accountName", null);
                                                }
                                                // When the activity was started with a PROXY_PACKAGE
                                                // extra, that package and its installed version name
                                                // are sent along; a package that is not installed is
                                                // sent as package not found instead of failing.
                                                Intent intent = activity2.getIntent();
                                                if (intent == null) {
                                                    com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                                            "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                    String pn = intent.getStringExtra("PROXY_PACKAGE");
                                                    params.putString("proxyPackage", pn);
                                                    try {
                                                        params.putString("proxyPackageVersion",
                                                                pc.e.getPackageManager().getPackageInfo(pn, 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        params.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }
                                                // Value passed to o_2: 17 for a non-empty details
                                                // list when pc.p is set, else 15 when pc.n is set
                                                // and a package was named, else 9 with pc.l, else 6;
                                                // for example an empty list with pc.n false and pc.l
                                                // true gives 9.
                                                int priceChange = 17;
                                                if (!pc.p || detailsList.isEmpty()) {
                                                    priceChange = pc.n && skuPackageFlag ? 15 : pc.l ? 9 : 6;
                                                }
                                                p1.o_2 task = new p1.o_2(pc, priceChange, sku, type, flow, params);
                                                Handler handler = pc.c;
                                                // pc.e runs the task with a 5000 ms limit on the
                                                // client's handler; fallbackCode is reported only
                                                // when the returned bundle is null.
                                                future = pc.e(task, 5000L, null, handler);
                                                fallbackCode = 78;
                                            } else {
                                                future = pc.e(new p1.n_2(pc, sku, type, 3), 5000L, null, pc.c);
                                                fallbackCode = 80;
                                            }
                                            try {
                                                p1.f_2 launchResult;
                                                j2 launchEvent;
                                                // A null future means the task was not scheduled,
                                                // and code 25 is reported.
                                                if (future == null) {
                                                    launchResult = p1.t_2.h;
                                                    launchEvent = p1.r_2.a(25, 2, launchResult);
                                                } else {
                                                    // This waits up to 5000 ms for the result bundle on
                                                    // the calling thread, which for a click is the UI
                                                    // thread.
                                                    Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = com.google.android.gms.internal.play_billing.s_2.a("BillingClient", bundle);
                                                    String session = com.google.android.gms.internal.play_billing.s_2.c("BillingClient", bundle);
                                                    // Response 0 hands the bundle's BUY_INTENT to
                                                    // ProxyBillingActivity and returns without reporting
                                                    // or posting a result.
                                                    if (responseCode == 0) {
                                                        Intent intent2 = new Intent(activity2, ProxyBillingActivity.class);
                                                        intent2.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                                        activity2.startActivity(intent2);
                                                        p1.f_2 r22 = p1.t_2.a;
                                                        return;
                                                    }
                                                    com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                                            "Unable to buy item, Error response code: " + responseCode);
                                                    // Any other response builds a result from the
                                                    // session string and the code; the event uses 23
                                                    // when a bundle arrived and fallbackCode otherwise.
                                                    launchResult = p1.t_2.a(session, responseCode);
                                                    launchEvent = p1.r_2.a(bundle != null ? 23 : fallbackCode, 2, launchResult);
                                                }
                                                // The event goes to pc.f, then, unless the thread
                                                // was interrupted, the result is posted to the
                                                // client's handler as a k_2 task with 6.
                                                pc.f(launchEvent);
                                                if (Thread.interrupted()) {
                                                    return;
                                                }
                                                androidx.appcompat.widget.k_2 task2 = new androidx.appcompat.widget.k_2(pc, launchResult, 6);
                                                pc.c.post(task2);
                                                return;
                                            } catch (TimeoutException | CancellationException ex) {
                                                com.google.android.gms.internal.play_billing.s_2.f("BillingClient",
                                                        "Time out while launching billing flow. Try to reconnect", ex);
                                                result = p1.t_2.i;
                                                code = 4;
                                            } catch (Exception e) {
                                                com.google.android.gms.internal.play_billing.s_2.f("BillingClient",
                                                        "Exception while launching billing flow. Try to reconnect", e);
                                                result = p1.t_2.h;
                                                code = 5;
                                            }
                                        }
                                    } else {
                                        com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                                "Current client doesn't support purchases with ProductDetails.");
                                        result = p1.t_2.m;
                                        code = 20;
                                    }
                                    // Every unsupported-feature case and every failed launch
                                    // arrives here with its result and code.
                                    event = p1.r_2.a(code, 2, result);
                                } else {
                                    com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                            "Current client doesn't support subscriptions.");
                                    result = p1.t_2.j;
                                    event = p1.r_2.a(9, 2, result);
                                }
                            }
                            // The event is reported first, then the result is posted unless the
                            // thread was interrupted, so the failure reaches the client's handler
                            // thread later rather than returning here.
                            pc.f(event);
                            if (Thread.interrupted()) {
                                return;
                            }
                            androidx.appcompat.widget.k_2 task2 = new androidx.appcompat.widget.k_2(pc, result, 6);
                            pc.c.post(task2);
                            return;
                        }
                        // Without pc.d.b only event 12 with result o is reported; nothing is
                        // posted to the handler.
                        pc.f(p1.r_2.a(12, 2, p1.t_2.o));
                        return;
                    }
                    // Reached only for the loading and contain cases, where the user sees the
                    // pending-purchase message.
                    Log.v("purchase", msg);
                    ToastUtil.showResMessage(R.string.title_purchase_pending);
                }
                return;
            }
        }
    }
}
