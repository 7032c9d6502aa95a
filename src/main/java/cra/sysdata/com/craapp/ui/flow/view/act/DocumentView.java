/*
 * Document step view that either requests a document immediately or shows a text and a button that
 * requests it on click. create copies the document type, key and texts from the property holder
 * and picks one of three states. With jump set it opens the document directly; an empty key shows
 * the failure text without a button; otherwise the default text is shown with the button. A
 * request posts ToggleState(true) and then either a ready SessionInfo pointing at a bundled PDF in
 * debug builds, or Credentials built from the type and key. The SessionInfo handler posts
 * ToggleState(false).
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.model.Credentials;
import cra.sysdata.com.craapp.model.SessionInfo;
import cra.sysdata.com.craapp.model.ToggleState;
import cra.sysdata.com.craapp.ui.flow.view.AnimateButton;
import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;

import bus.api.EventBus;
import bus.annotation.Produce;

import com.zennevia.extmodule_network_aznow.viewholder.DocumentViewPropertyHolder;

import app.model.parcel.OperationStatus;

import it.allianz.mycare.R;

public class DocumentView extends LinearLayout implements View.OnClickListener {
    HtmlTextView titleView;
    AnimateButton button;

    private String defaultText;
    private String failureText;
    private String documentKey;
    private String documentType;

    public DocumentView(Context context) {
        this(context, null);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public static DocumentView create(Context context, DocumentViewPropertyHolder propertyHolder) {
        DocumentView docView = new DocumentView(context);
        // These defaults send a null property holder into the failure branch: doJump stays false
        // and idAbsent stays true, so showFailureText runs with a null failure text.
        boolean doJump = false;
        boolean idAbsent = true;
        if (propertyHolder != null) {
            doJump = propertyHolder.isJump();
            idAbsent = TextUtils.isEmpty(propertyHolder.getDocumentKey());
            docView.setDocumentType(propertyHolder.getDocumentType());
            docView.setDocumentKey(propertyHolder.getDocumentKey());
            docView.setParametersList(propertyHolder.getParameterList());
            docView.setTextDefault(propertyHolder.getSingleText());
            docView.setTextFailure(propertyHolder.getTextKo());
        }
        if (doJump) {
            docView.openDocumentDirectly();
        } else {
            if (idAbsent) {
                docView.showFailureText();
            } else {
                docView.showDefaultText();
            }
        }
        return docView;
    }

    /**
     * autoLoad is true when called from openDocumentDirectly and false when called from a click.
     * It becomes the Credentials flag, or in debug builds the SessionInfo verified flag.
     */
    private void sendDocumentRequest(boolean autoLoad) {
        SessionInfo session;
        EventBus.post(new ToggleState(true));
        if (isTestMode()) {
           // In test mode a bundled sample document is returned instead of requesting one
           session = OperationStatus.createOk(SessionInfo.class);
           session.setToken("pdfassets://sample.pdf");
           session.setVerified(autoLoad);
           EventBus.post(session);
        } else {
            Credentials credentials = new Credentials(documentType, documentKey, autoLoad);
            EventBus.post(credentials);
        }
    }

    private boolean isTestMode() {
        // Follows the app's debug-build flag; when it reports false, every request is posted as
        // Credentials.
        return AppBootstrap.getInstance().isDebugBuild();
    }

    /**
     * Hides the button so this state offers no request. setText skips a null or empty failure
     * text, leaving the layout's own text in place.
     */
    void showFailureText() {
        setText(failureText);
        titleView.setVisibility(VISIBLE);
        button.setVisibility(GONE);
    }

    /**
     * Both views are hidden before the request goes out with autoLoad true, so this state shows
     * nothing of its own.
     */
    void openDocumentDirectly() {
        titleView.setVisibility(GONE);
        button.setVisibility(GONE);
        sendDocumentRequest(true);
    }

    void showDefaultText() {
        setText(defaultText);
        titleView.setVisibility(VISIBLE);
        button.setVisibility(VISIBLE);
    }

    void setParametersList(String parametersList) {
    }

    /**
     * The AnimateButton's inner button gets the selector background and contrast text color. The
     * click listener is set on the AnimateButton itself, whose id onClick checks.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_act_visualizza_documento_view, this, true);
        titleView = findViewById(R.id.act_visualizza_documento_text_view);
        button = findViewById(R.id.act_visualizza_documento_button);

        Drawable buttonDrawable = ContextCompat.getDrawable(getContext(), R.drawable.button_selector);
        button.getButton().setBackground(buttonDrawable);
        button.getButton().setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_common_contrast));
        button.setOnClickListener(this);
    }

    public String getNodeId() {
        return "ACT_VISUALIZZA_DOCUMENTO";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    public void onClick(View view) {
        // The id check limits requests to the document button, and a click always requests with
        // autoLoad false.
        if (R.id.act_visualizza_documento_button == view.getId()) {
            sendDocumentRequest(false);
        }
    }

    @Produce
    public void onConsumeNetworkDownloadPDFDocumentResponseEvent(SessionInfo session) {
        EventBus.post(new ToggleState(false));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    void setDocumentKey(String key) {
        this.documentKey = key;
    }

    void setDocumentType(String type) {
        this.documentType = type;
    }

    public void setText(CharSequence styleValue) {
        // Empty or null input is skipped, so the previous title text stays.
        if (!TextUtils.isEmpty(styleValue)) {
            titleView.setHtmlText(String.valueOf(styleValue));
        }
    }

    public void setTextDefault(String single) {
        this.defaultText = single;
    }

    void setTextFailure(String ko) {
        this.failureText = ko;
    }
}
