package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.belvivia.moss.base.widget.UniEditText;
import com.belvivia.moss.home.widget.QuotedMessageLayout;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of the chat panel layout. Every field is assigned once in the constructor and
 * never changed, so callers can read them freely after construction.
 */
public final class ChatPanelBinding implements ViewBinding {
    public final FrameLayout actionBar;
    public final TextView actionText;
    public final ImageView attachIcon;
    public final MaterialCheckBox agreeCheckBox;
    public final FrameLayout bottomContainer;
    public final View bottomDivider;
    public final TextView countText;
    public final ImageView emojiIcon;
    public final EmojiPickerView emojiPicker;
    public final LinearLayoutCompat overlayContainer;
    public final LinearLayout optionLayout;
    public final ConstraintLayout extraPanel;
    public final TextView extraTitle;
    public final ImageView extraIcon;
    public final AppCompatTextView extraLabel;
    public final TextView extraSubtitle;
    public final View extraDivider;
    public final ImageView closeIcon;
    public final TextView sendText;
    public final TextView sendIcon;
    public final TextView hintText;
    public final ConstraintLayout replyContainer;
    public final Group replyGroup;
    public final View inputDivider;
    public final ConstraintLayout inputContainer;
    public final RecyclerView messageList;
    public final RecyclerView mentionList;
    public final QuotedMessageLayout quotedMessage;
    public final PageRefreshLayout refreshLayout;
    public final ConstraintLayout rootLayout;
    public final UniEditText inputEdit;
    public final CheckBox selectCheckBox;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View overlayView;

    /**
     * The parameter order differs from the field declaration order, so a caller must pass views by
     * parameter position, not field order. Swapping two views of the same type compiles but binds
     * the wrong widget.
     */
    public ChatPanelBinding(ConstraintLayout rootLayout, View overlayView, TextView titleText, TextView subtitleText,
                            FrameLayout actionBar, UniEditText inputEdit, ConstraintLayout inputContainer,
                            CheckBox selectCheckBox, ImageView attachIcon, View inputDivider, ImageView emojiIcon,
                            Group replyGroup, EmojiPickerView emojiPicker, TextView hintText,
                            ConstraintLayout replyContainer, RecyclerView messageList, QuotedMessageLayout quotedMessage,
                            RecyclerView mentionList, PageRefreshLayout refreshLayout, ConstraintLayout extraPanel,
                            LinearLayout optionLayout, TextView actionText, MaterialCheckBox agreeCheckBox,
                            TextView countText, FrameLayout bottomContainer, View bottomDivider,
                            LinearLayoutCompat overlayContainer, TextView extraTitle, ImageView extraIcon,
                            AppCompatTextView extraLabel, TextView extraSubtitle, View extraDivider,
                            ImageView closeIcon, TextView sendText, TextView sendIcon) {
        // The root layout is what getRoot returns, so it must be the outermost view of the
        // inflated panel, not one of its children.
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
        this.inputEdit = inputEdit;
        this.inputContainer = inputContainer;
        this.selectCheckBox = selectCheckBox;
        this.attachIcon = attachIcon;
        this.inputDivider = inputDivider;
        this.emojiIcon = emojiIcon;
        this.replyGroup = replyGroup;
        this.emojiPicker = emojiPicker;
        this.hintText = hintText;
        this.replyContainer = replyContainer;
        this.messageList = messageList;
        this.quotedMessage = quotedMessage;
        this.mentionList = mentionList;
        this.refreshLayout = refreshLayout;
        this.extraPanel = extraPanel;
        this.optionLayout = optionLayout;
        this.actionText = actionText;
        this.agreeCheckBox = agreeCheckBox;
        this.countText = countText;
        this.bottomContainer = bottomContainer;
        this.bottomDivider = bottomDivider;
        this.overlayContainer = overlayContainer;
        this.extraTitle = extraTitle;
        this.extraIcon = extraIcon;
        this.extraLabel = extraLabel;
        this.extraSubtitle = extraSubtitle;
        this.extraDivider = extraDivider;
        this.closeIcon = closeIcon;
        this.sendText = sendText;
        this.sendIcon = sendIcon;
    }

    /**
     * Returns the constraint root passed in first, never the overlay or any inner container.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
