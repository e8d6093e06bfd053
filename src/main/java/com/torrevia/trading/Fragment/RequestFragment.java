/*
 * Shows the signed-in user's mobile number and wallet figures, and lets the user submit a transfer
 * request for a typed amount. When the view is created, it fetches the earning report and writes
 * the balance, income and withdrawn totals into three labels. Tapping the transfer card checks the
 * amount field and then posts an encrypted request. The JSON key names for that request come from
 * a string returned by the native library, which the static block loads when the class loads. Both
 * network calls store their loader in the shared progressDialog field and close it in their
 * callbacks.
 */
package com.torrevia.trading.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.torrevia.trading.R;
import com.torrevia.trading.Util.Ads;
import com.torrevia.trading.Util.InitAPI;
import com.torrevia.trading.Util.MyEncrypt;
import com.torrevia.trading.Util.Preferences;
import com.torrevia.trading.Util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestFragment extends Fragment implements View.OnClickListener {
    TextView tvMobile, tvBalance, tvIncome, tvWithdraw;
    EditText edAmount;
    CardView cvTransfer;
    /**
     * Host activity, set in onCreateView. The helpers and requests below read it, so they rely on
     * the view having been created first.
     */
    Context ctx;
    Preferences preferences;
    // progress_loader
    Dialog progressDialog = null;

    static {
        // Runs once when the class loads, so the native WalletJNI method is bound before
        // requestTransferAPI calls it.
        System.loadLibrary("native-lib");
    }

    public RequestFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        ctx = getActivity();
        preferences = new Preferences(ctx);
        Ads.adLoad(ctx, view.findViewById(R.id.llBanner), view.findViewById(R.id.llBannerTop), "1");
        // Must run before the mobile label is filled and before the balance request starts,
        // because the request's callback writes into the labels bound here.
        findView(view);
        tvMobile.setText(preferences.getPRE_Mobile());
        // Starts the earning-report request each time the view is created, so the figures are
        // fetched again whenever the view is rebuilt.
        getEarningBalance(ctx);
        return view;
    }

    private void findView(View view) {
        tvMobile = (TextView) view.findViewById(R.id.tvMobile);
        edAmount = (EditText) view.findViewById(R.id.edAmount);
        cvTransfer = (CardView) view.findViewById(R.id.cvTransfer);
        tvBalance = (TextView) view.findViewById(R.id.tvBalance);
        tvIncome = (TextView) view.findViewById(R.id.tvIncome);
        tvWithdraw = (TextView) view.findViewById(R.id.tvWithdraw);
        // Uses ctx, so onCreateView must assign ctx before calling findView.
        edAmount.setTypeface(Utils.customTypeface(ctx));
        cvTransfer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Utils.animationPopUp(view);
        // The pop-up animation plays for any clicked view, but only the transfer card starts a
        // request.
        if (view.getId() == R.id.cvTransfer) {
            requestForTransfer();
        }
    }

    private void requestForTransfer() {
        // The text is trimmed first, so "   " counts as empty: it shows "Required" and no request
        // is sent. "500" passes, and non-numeric text is not rejected here.
        if (edAmount.getText().toString().trim().isEmpty()) {
            edAmount.setError("Required");
        } else {
            requestTransferAPI();
        }
    }

    /**
     * Implemented in the native library. It returns a JSON string whose "Wallet" array supplies
     * the three key names used in the transfer body.
     */
    public native String WalletJNI();


    public void requestTransferAPI() {
        // When offline, only a toast is shown and no loader is opened.
        if (Utils.isOnline(ctx)) {
            progressDialog = Utils.startLoader(ctx);
            final Preferences preferences = new Preferences(ctx);
            Log.e("JSON", WalletJNI());
            try {
                // Entries 0, 1 and 2 of the "Wallet" array become the keys for type, mobile and
                // amount. If the array is missing or holds fewer than three entries, a
                // JSONException reaches the outer catch and nothing is posted.
                JSONObject jsonObject = new JSONObject(WalletJNI());
                JSONArray jsonArray = jsonObject.getJSONArray("Wallet");
                final String Type = jsonArray.get(0).toString();
                final String Mobile = jsonArray.get(1).toString();
                final String Amount = jsonArray.get(2).toString();
                MyEncrypt myEncrypt = new MyEncrypt();
                // Each value is encrypted with MyEncrypt and then hex-encoded. The amount is
                // trimmed the same way as in the check in requestForTransfer. The type is the
                // fixed literal "2".
                final String enc_Mobile = MyEncrypt.bytesToHex(myEncrypt.encrypt(preferences.getPRE_Mobile()));
                final String enc_amt = MyEncrypt.bytesToHex(myEncrypt.encrypt(edAmount.getText().toString().trim()));
                final String enc_type = MyEncrypt.bytesToHex(myEncrypt.encrypt("2"));
                JSONObject jsonObject1 = new JSONObject();
                try {
                    // If a put fails, the error is only logged and the body is sent with whatever
                    // keys were added.
                    jsonObject1.put(Type, enc_type);
                    jsonObject1.put(Mobile, enc_Mobile);
                    jsonObject1.put(Amount, enc_amt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posts the body with the stored bearer token at high priority and reads the reply
                // as a raw string.
                AndroidNetworking.post(InitAPI.WalletCreate)
                        .addHeaders("Authorization", "Bearer " + preferences.getPRE_Token())
                        .addJSONObjectBody(jsonObject1)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                // The loader is closed before parsing, so it is dismissed even if
                                // the reply is not valid JSON.
                                Utils.stopLoader(progressDialog);
                                if (response != null && response != "") {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String flag = jsonObject.getString("flag");
                                        String msg = jsonObject.getString("message");
                                        Utils.showToast(msg);
                                        // The flag is compared ignoring case. For "false" or
                                        // "FALSE", the typed amount stays so the user can retry;
                                        // any other flag clears the field. The server message is
                                        // shown in both cases.
                                        if (flag == "false" || flag.equalsIgnoreCase("false")) {

                                        } else {
                                            edAmount.setText("");
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                            @Override
                            public void onError(ANError anError) {
                                // handle error
                                Log.d("API", anError.toString());
                                // A network failure closes the loader and shows a generic toast;
                                // the details go only to the log.
                                Utils.stopLoader(progressDialog);
                                Utils.showToast("Something went wrong");
                            }
                        });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showToast("Please check your internet connection");
        }
    }

    public void getEarningBalance(final Context context) {
        if (Utils.isOnline(context)) {
            progressDialog = Utils.startLoader(context);
            final Preferences preferences = new Preferences(context);
            // Sends a GET with the stored bearer token, so the balance shown belongs to the
            // account tied to that token.
            AndroidNetworking.get(InitAPI.EarningReport)
                    .addHeaders("Authorization", "Bearer " + preferences.getPRE_Token())
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            Utils.stopLoader(progressDialog);
                            if (response != null && response != "") {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String flag = jsonObject.getString("flag");
                                    String msg = jsonObject.getString("message");
                                    // A flag of "false" in any case shows the server message and
                                    // leaves the labels unchanged. Any other flag reads the "data"
                                    // object.
                                    if (flag == "false" || flag.equalsIgnoreCase("false")) {
                                        Utils.showToast(msg);
                                    } else {
                                        if (flag == "false" || flag.equalsIgnoreCase("false")) {

                                        } else {
                                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                            String Balance = jsonObject1.getString("balance");
                                            String expense = jsonObject1.getString("expense");
                                            String income = jsonObject1.getString("income");
                                            // A JSON null read with getString comes back as the
                                            // text "null", which is replaced by "0". A balance of
                                            // null is shown as "₹ 0", while "1500" is shown as "₹
                                            // 1500".
                                            String balance1 = Balance.equals("null") ? "0" : Balance;
                                            String expense1 = expense.equals("null") ? "0" : expense;
                                            String income1 = income.equals("null") ? "0" : income;
                                            tvBalance.setText("₹ " + balance1);
                                            tvIncome.setText("₹ " + income1);
                                            // The expense figure goes into the withdraw label.
                                            tvWithdraw.setText("₹ " + expense1);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            // handle error
                            Log.d("API", anError.toString());
                            Utils.stopLoader(progressDialog);
                            Utils.showToast("Something went wrong");
                        }
                    });
        } else {
            Utils.showToast("Please check your internet connection");
        }
    }
}
