/*
 * Holds a reference to each view of the chat_panel layout so callers reach them through fields
 * instead of repeated lookups. inflate creates the view tree and hands its root to bind. bind
 * finds views by id, passes them with the root to the constructor, then fills a second set of
 * mutable fields. Most of those alias constructor fields; the rest are found by their own ids.
 * Unlike the bindings that look children up with ViewBindings and throw, bind checks none of its
 * lookups, so an id absent from the layout leaves its field null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import orzs.faawt.ckj_20260322175801.R;

/**
 * Final fields are set only by the constructor; the mutable fields after them are written by bind
 * and stay null on an instance built through the constructor directly.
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
    /**
     * Taken from the view given to bind and cast to ConstraintLayout as the first argument, so a
     * root of another type fails with ClassCastException before any lookup.
     */
    public final ConstraintLayout rootLayout;
    public final UniEditText inputEdit;
    public final CheckBox selectCheckBox;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View overlayView;

    /** The same view as {@link #inputEdit}. */
    public UniEditText conversationInput;
    /** The same view as {@link #inputContainer}. */
    public ConstraintLayout conversationInputLayout;
    /** The same view as {@link #messageList}. */
    public RecyclerView conversationRecycler;
    /** The same view as {@link #refreshLayout}. */
    public PageRefreshLayout conversationRefresh;
    /** The same view as {@link #quotedMessage}. */
    public QuotedMessageLayout conversationQuote;
    /** The same view as {@link #actionBar}. */
    public FrameLayout conversationToolbar;
    /** The same view as {@link #subtitleText}. */
    public TextView toolbarSubtitle;
    /** The same view as {@link #sendText}. */
    public TextView textSend;
    /** The same view as {@link #selectCheckBox}: switches between text and voice input. */
    public CheckBox conversationVoice;
    /** The same view as {@link #countText}: the hold-to-talk button. */
    public TextView conversationVoiceInput;
    /** The same view as {@link #emojiPicker}. */
    public EmojiPickerView conversationMoreEmojiPicker;
    /** The same view as {@link #agreeCheckBox}: opens the emoji panel. */
    public MaterialCheckBox conversationModuleEmoji;
    /** The same view as {@link #attachIcon}: opens the more panel. */
    public ImageView conversationModuleMore;
    /** The same view as {@link #bottomContainer}. */
    public FrameLayout conversationMoreLayout;
    /** The same view as {@link #bottomDivider}. */
    public View conversationMoreDivider;
    /** The same view as {@link #closeIcon}: deletes the last character from the emoji panel. */
    public ImageView conversationMoreEmojiDelete;
    /** The same view as {@link #sendIcon}: sends from the emoji panel. */
    public TextView conversationMoreEmojiSend;
    /**
     * Found by its own id in bind rather than passed to the constructor, and null when the
     * inflated tree lacks that id.
     */
    public RecyclerView conversationMoreRecyclerx;
    /**
     * Looked up under emoji_group, an id whose name differs from the field's.
     */
    public LinearLayout conversationMoreEmojiGroup;
    /**
     * Filled by a separate lookup like its neighbours and never checked for null.
     */
    public TextView conversationUnreadCount;
    /** The floating date of the messages at the edge of the list. */
    public TextView conversationDate;
    /**
     * Found separately in bind, as are the toolbar and container fields below.
     */
    public LinearLayout llSubtitle;
    /**
     * Assigned in bind before toolbarBurnState, which is copied from it.
     */
    public TextView burnTimeText;
    /** The same view as {@link #burnTimeText}. */
    public TextView toolbarBurnState;
    public ImageView toolbarBack;
    public TextView toolbarBackBadge;
    public ImageView toolbarMore;
    public LinearLayout topContainer;

    /**
     * Arguments are positional and their order differs from the field order; bind must pass them
     * in exactly this order, and since many share a type, a swap such as titleText with
     * subtitleText still compiles but wires the wrong views.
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

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent the inflater builds no layout params for the root, so its layout_
     * attributes are dropped.
     */
    public static ChatPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; with it the root is added to parent after
     * inflation.
     */
    public static ChatPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated panel root; with true the inflater
        // would return parent instead, and bind would cast the wrong view. parent is still given
        // so the root gets layout params.
        View root = inflater.inflate(R.layout.chat_panel, parent, false);
        if (attachToParent) {
            // addView runs before bind, so the returned binding's root already sits inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views of chat_panel.xml up in [root]. */
    public static ChatPanelBinding bind(View root) {
        // Each findViewById result is cast to its parameter's type through generic inference: a
        // view of another type fails with ClassCastException, while a missing id passes null
        // through unchecked.
        ChatPanelBinding b = new ChatPanelBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.overlay_view),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.action_bar),
                root.findViewById(R.id.input_edit),
                root.findViewById(R.id.input_container),
                root.findViewById(R.id.select_check_box),
                root.findViewById(R.id.attach_icon),
                root.findViewById(R.id.input_divider),
                root.findViewById(R.id.emoji_icon),
                root.findViewById(R.id.reply_group),
                root.findViewById(R.id.emoji_picker),
                root.findViewById(R.id.hint_text),
                root.findViewById(R.id.reply_container),
                root.findViewById(R.id.message_list),
                root.findViewById(R.id.quoted_message),
                root.findViewById(R.id.mention_list),
                root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.extra_panel),
                root.findViewById(R.id.option_layout),
                root.findViewById(R.id.action_text),
                root.findViewById(R.id.agree_check_box),
                root.findViewById(R.id.count_text),
                root.findViewById(R.id.bottom_container),
                root.findViewById(R.id.bottom_divider),
                root.findViewById(R.id.overlay_container),
                root.findViewById(R.id.extra_title),
                root.findViewById(R.id.extra_icon),
                root.findViewById(R.id.extra_label),
                root.findViewById(R.id.extra_subtitle),
                root.findViewById(R.id.extra_divider),
                root.findViewById(R.id.close_icon),
                root.findViewById(R.id.send_text),
                root.findViewById(R.id.send_icon));
        // Aliases are copied from the fields just built, so each pair names one view object;
        // reassigning an alias later leaves the final field unchanged.
        b.conversationInput = b.inputEdit;
        b.conversationInputLayout = b.inputContainer;
        b.conversationRecycler = b.messageList;
        b.conversationRefresh = b.refreshLayout;
        b.conversationQuote = b.quotedMessage;
        b.conversationToolbar = b.actionBar;
        b.toolbarSubtitle = b.subtitleText;
        b.textSend = b.sendText;
        b.conversationVoice = b.selectCheckBox;
        b.conversationVoiceInput = b.countText;
        b.conversationMoreEmojiPicker = b.emojiPicker;
        b.conversationModuleEmoji = b.agreeCheckBox;
        b.conversationModuleMore = b.attachIcon;
        b.conversationMoreLayout = b.bottomContainer;
        b.conversationMoreDivider = b.bottomDivider;
        b.conversationMoreEmojiDelete = b.closeIcon;
        b.conversationMoreEmojiSend = b.sendIcon;
        // From here each field comes from its own lookup rather than an alias, and is null if the
        // id is missing.
        b.conversationMoreRecyclerx = root.findViewById(R.id.conversation_more_recyclerx);
        b.conversationMoreEmojiGroup = root.findViewById(R.id.emoji_group);
        b.conversationUnreadCount = root.findViewById(R.id.conversation_unread_count);
        b.conversationDate = root.findViewById(R.id.conversation_date);
        b.llSubtitle = root.findViewById(R.id.ll_subtitle);
        b.burnTimeText = root.findViewById(R.id.burn_time_text);
        // Copies burnTimeText, so it must stay after the line above; placed earlier it would copy
        // null.
        b.toolbarBurnState = b.burnTimeText;
        b.toolbarBack = root.findViewById(R.id.toolbar_back);
        b.toolbarBackBadge = root.findViewById(R.id.toolbar_back_badge);
        b.toolbarMore = root.findViewById(R.id.toolbar_more);
        b.topContainer = root.findViewById(R.id.top_container);
        // Every field except rootLayout may be null if its id is absent from the inflated tree.
        return b;
    }
}
