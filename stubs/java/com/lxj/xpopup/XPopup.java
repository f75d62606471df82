// Stand-in for the XPopup library's builder: confirm, image-viewer, list and custom popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.xd.driver.R;

public class XPopup {
    public static class Builder {
        private final Context con;
        private boolean back = true, outside = true;

        public Builder(Context context) {
            con = context;
        }

        public Builder dismissOnBackPressed(boolean b) {
            back = b;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean b) {
            outside = b;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean b) {
            // Ignored in this stub, while XPopup uses it to release the popup once it is
            // dismissed.
            return this;
        }

        public Builder isDarkTheme(boolean b) {
            // Ignored in this stub, while XPopup then draws the popup in its dark colours.
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnBack = back;
            popup.dismissOnOutside = outside;
            return popup;
        }

        /** Shows the given layout, whose tv_title, tv_content, tv_cancel and tv_confirm are filled here. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancel, CharSequence confirm,
                                       OnConfirmListener ok, OnCancelListener no, boolean hideCancel, int layout) {
            return asCustom(new BasePopupView(con) {
                protected int getImplLayoutId() {
                    return layout;
                }

                protected void onCreate() {
                    ((TextView) findViewById(R.id.tv_title)).setText(title);
                    ((TextView) findViewById(R.id.tv_content)).setText(content);
                    TextView c = findViewById(R.id.tv_cancel), f = findViewById(R.id.tv_confirm);
                    c.setText(cancel);
                    c.setVisibility(hideCancel ? GONE : VISIBLE);
                    c.setOnClickListener(v -> {
                        dismiss();
                        if (no != null) no.onCancel();
                    });
                    f.setText(confirm);
                    f.setOnClickListener(v -> {
                        dismiss();
                        if (ok != null) ok.onConfirm();
                    });
                }
            });
        }

        /** Shows the image through the loader; a tap closes it. */
        public BasePopupView asImageViewer(ImageView src, Object url, boolean loop, int placeholderColor, int placeholderStroke,
                                           int placeholderRadius, boolean showSave, XPopupImageLoader loader) {
            return asCustom(new BasePopupView(con) {
                protected void onCreate() {
                    // Only the loaded image is shown here, while XPopup's viewer also uses the
                    // source view for its opening transition, the placeholder settings, looping
                    // and the save button.
                    ImageView iv = new ImageView(getContext());
                    iv.setAdjustViewBounds(true);
                    iv.setOnClickListener(v -> dismiss());
                    addView(iv);
                    loader.loadImage(0, url, iv);
                }
            });
        }

        /** A title over one row per item; a tap closes the list and reports the row. */
        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener l) {
            return asCustom(new BasePopupView(con) {
                protected void onCreate() {
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setBackgroundColor(Color.WHITE);
                    int p = (int) (16 * getResources().getDisplayMetrics().density);
                    for (int i = -1; i < data.length; i++) {
                        TextView t = new TextView(getContext());
                        t.setPadding(p, p, p, p);
                        t.setTextSize(16);
                        ll.addView(t);
                        if (i < 0) {
                            t.setText(title);
                            t.setTypeface(Typeface.DEFAULT_BOLD);
                            continue;
                        }
                        int pos = i;
                        t.setText(data[i]);
                        t.setOnClickListener(v -> {
                            dismiss();
                            l.onSelect(pos, data[pos]);
                        });
                    }
                    addView(ll);
                }
            });
        }
    }
}
