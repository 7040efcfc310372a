/*
 * Shows a referral screen. onCreate fills the title, referral code, bonus text, invited count and
 * coin count from values held by the shared App instance, then wires the back, copy and share
 * buttons. The share message is built once in onCreate and kept in a field, so the static
 * shareReferral reads whatever onCreate stored and sends null if called before it. Copy places the
 * referral code on the system clipboard.
 */
package net.dorreren;

import app.compat.CompatActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ReferActivity extends CompatActivity {
        public App app;
        /**
         * Assigned only in onCreate; shareReferral reads it when the share button is tapped.
         */
        public String shareText;

        /**
         * Sends a plain-text ACTION_SEND intent with no chooser wrapper, so the system resolves
         * which app receives the text.
         */
        public static void shareReferral(ReferActivity activity) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
                intent.setType("text/plain");
                activity.startActivity(intent);
        }

        @Override
        public void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                setContentView(R.layout.activity_refer);
                // Must be assigned before the getValue and getInviteBonus calls below, which all
                // go through this reference.
                app = App.instance;
                ((TextView)findViewById(R.id.tv_title)).setText(getTitle());
                findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // hand the back press to the activity, which closes the screen
                                ReferActivity.this.onBackPressed();
                        }
                });

                // referral code
                String refer_code = app.getValue("h");
                ((TextView)findViewById(R.id.tv_refer_code)).setText(refer_code);

                // referal bonus text
                int invite_bonus = app.getInviteBonus();
                // getString fills the resource's format placeholders with the arguments in order;
                // the share text below passes the code first, then the bonus.
                String refer_bonus = getString(R.string.des_invite, invite_bonus);
                ((TextView)findViewById(R.id.tv_refer_text)).setText(refer_bonus);

                // number of friends invited
                String refer_stat = getString(R.string.des_invited, app.getValue("j"));
                ((TextView)findViewById(R.id.tv_refer_stat)).setText(refer_stat);

                // share text
                shareText = getString(R.string.des_share, refer_code, invite_bonus);

                // on copy button
                findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) ReferActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The referral code serves as both the clip label and its text;
                                // the listener captures the local variable, which stays
                                // effectively final.
                                ClipData clip = ClipData.newPlainText(refer_code, refer_code);
                                // Set the clipboard's primary clip.
                                if (clipboard != null && clip != null) {
                                        clipboard.setPrimaryClip(clip);
                                        // The toast uses the application context rather than the
                                        // activity.
                                        Toast.makeText(App.instance, "Copied", Toast.LENGTH_SHORT).show();
                                }
                        }
                });

                // on share button
                findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ReferActivity.shareReferral(ReferActivity.this);
                        }
                });

                // coins count
                String coins = app.getValue("a");
                // The layout may lack tv_coin, so the view is looked up first and the coin text is
                // only set when it exists.
                if(findViewById(R.id.tv_coin) != null) {
                        ((TextView)findViewById(R.id.tv_coin)).setText(coins);
                }
        }
}
