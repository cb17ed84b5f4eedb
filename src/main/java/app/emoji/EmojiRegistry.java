/*
 * Turns bracketed tags in a Spannable, such as "[赞]", into EmojiSpan images, and holds the static
 * lookup tables behind them. The two range methods walk the text once, pair each ']' with the
 * nearest earlier '[', and resolve each tag through EmojiResManager's cache first, then
 * textEmojiMap, then gifEmojiMap via lookupTextEmoji. Each range method first strips every
 * EmojiSpan from the whole text, so a call rebuilds the spans instead of adding to earlier ones.
 * addEmojiSpans and addGifSpans are whole-text shortcuts, and the gif path can attach an animated
 * span tied to a callback View. All tables are static shared state filled when the class loads,
 * with no locking.
 */
package app.emoji;

import app.emoji.custom.EmojiResManager;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import com.daltavia.core.uikit.emoji.bean.EmojiCustom;

import resources.ResourceIds;

import java.util.HashMap;
import java.util.Map;

import spans.EmojiSpan;

/**
 * Every member is static, so callers reach it through the class name.
 */
public final class EmojiRegistry {

    /**
     * Maps an int code point such as 0x1F601 to an id from ResourceIds; the block below puts 60
     * entries, and 1029 is only a starting capacity that SparseIntArray grows past when needed.
     */
    public static final SparseIntArray emojiSpriteRes = new SparseIntArray(1029);
    /**
     * Used as a set: each of the five skin-tone modifier code points U+1F3FB to U+1F3FF maps to 1,
     * so a get with the default 0 tells whether a code point is one of them.
     */
    public static final SparseIntArray skinToneModifiers = new SparseIntArray(5);
    public static final SparseIntArray extraEmojiRes = new SparseIntArray(471);
    public static Map<String, Integer> customEmojiMap = new HashMap<>();

    static {
        skinToneModifiers.put(0x1F3FB, 1);
        skinToneModifiers.put(0x1F3FC, 1);
        skinToneModifiers.put(0x1F3FD, 1);
        skinToneModifiers.put(0x1F3FE, 1);
        skinToneModifiers.put(0x1F3FF, 1);

        // Keys are int code points, so supplementary-plane emoji such as 0x1F601 fit directly
        // where a single Java char could not hold them.
        emojiSpriteRes.put(0x1F601, ResourceIds.emoji_1f601);
        emojiSpriteRes.put(0x1F60A, ResourceIds.emoji_1f60a);
        emojiSpriteRes.put(0x1F618, ResourceIds.emoji_1f618);
        emojiSpriteRes.put(0x1F60D, ResourceIds.emoji_1f60d);
        emojiSpriteRes.put(0x1F633, ResourceIds.emoji_1f633);
        emojiSpriteRes.put(0x1F631, ResourceIds.emoji_1f631);
        emojiSpriteRes.put(0x1F602, ResourceIds.emoji_1f602);
        emojiSpriteRes.put(0x1F62D, ResourceIds.emoji_1f62d);
        emojiSpriteRes.put(0x1F605, ResourceIds.emoji_1f605);
        emojiSpriteRes.put(0x1F613, ResourceIds.emoji_1f613);
        emojiSpriteRes.put(0x1F60C, ResourceIds.emoji_1f60c);
        emojiSpriteRes.put(0x1F60E, ResourceIds.emoji_1f60e);
        emojiSpriteRes.put(0x1F611, ResourceIds.emoji_1f611);
        emojiSpriteRes.put(0x1F61A, ResourceIds.emoji_1f61a);
        emojiSpriteRes.put(0x1F608, ResourceIds.emoji_1f608);
        emojiSpriteRes.put(0x1F609, ResourceIds.emoji_1f609);
        emojiSpriteRes.put(0x1F60B, ResourceIds.emoji_1f60b);
        emojiSpriteRes.put(0x1F61D, ResourceIds.emoji_1f61d);
        emojiSpriteRes.put(0x1F614, ResourceIds.emoji_1f614);
        emojiSpriteRes.put(0x1F612, ResourceIds.emoji_1f612);
        emojiSpriteRes.put(0x1F61C, ResourceIds.emoji_1f61c);
        emojiSpriteRes.put(0x1F637, ResourceIds.emoji_1f637);
        emojiSpriteRes.put(0x1F632, ResourceIds.emoji_1f632);
        emojiSpriteRes.put(0x1F615, ResourceIds.emoji_1f615);
        emojiSpriteRes.put(0x1F610, ResourceIds.emoji_1f610);
        emojiSpriteRes.put(0x1F634, ResourceIds.emoji_1f634);
        emojiSpriteRes.put(0x1F635, ResourceIds.emoji_1f635);
        emojiSpriteRes.put(0x1F606, ResourceIds.emoji_1f606);
        emojiSpriteRes.put(0x1F621, ResourceIds.emoji_1f621);
        emojiSpriteRes.put(0x1F624, ResourceIds.emoji_1f624);
        emojiSpriteRes.put(0x1F44D, ResourceIds.emoji_1f44d);
        emojiSpriteRes.put(0x1F446, ResourceIds.emoji_1f446);
        emojiSpriteRes.put(0x1F44C, ResourceIds.emoji_1f44c);
        emojiSpriteRes.put(0x1F44F, ResourceIds.emoji_1f44f);
        emojiSpriteRes.put(0x1F628, ResourceIds.emoji_1f628);
        emojiSpriteRes.put(0x1F623, ResourceIds.emoji_1f623);
        emojiSpriteRes.put(0x1F607, ResourceIds.emoji_1f607);
        emojiSpriteRes.put(0x1F62A, ResourceIds.emoji_1f62a);
        emojiSpriteRes.put(0x1F436, ResourceIds.emoji_1f436);
        emojiSpriteRes.put(0x1F437, ResourceIds.emoji_1f437);
        emojiSpriteRes.put(0x1F44B, ResourceIds.emoji_1f44b);
        emojiSpriteRes.put(0x1F648, ResourceIds.emoji_1f648);
        emojiSpriteRes.put(0x1F649, ResourceIds.emoji_1f649);
        emojiSpriteRes.put(0x1F639, ResourceIds.emoji_1f639);
        emojiSpriteRes.put(0x1F63B, ResourceIds.emoji_1f63b);
        emojiSpriteRes.put(0x1F640, ResourceIds.emoji_1f640);
        // 0x2757 lies in the Basic Multilingual Plane, so unlike its neighbours this key fits in
        // one char.
        emojiSpriteRes.put(0x2757, ResourceIds.emoji_2757);
        emojiSpriteRes.put(0x1F47B, ResourceIds.emoji_1f47b);
        emojiSpriteRes.put(0x1F475, ResourceIds.emoji_1f475);
        emojiSpriteRes.put(0x1F474, ResourceIds.emoji_1f474);
        emojiSpriteRes.put(0x1F496, ResourceIds.emoji_1f496);
        emojiSpriteRes.put(0x1F494, ResourceIds.emoji_1f494);
        emojiSpriteRes.put(0x1F495, ResourceIds.emoji_1f495);
        emojiSpriteRes.put(0x1F4A9, ResourceIds.emoji_1f4a9);
        emojiSpriteRes.put(0x1F4AF, ResourceIds.emoji_1f4af);
        emojiSpriteRes.put(0x1F480, ResourceIds.emoji_1f480);
        emojiSpriteRes.put(0x1F440, ResourceIds.emoji_1f440);
        emojiSpriteRes.put(0x1F49C, ResourceIds.emoji_1f49c);
        emojiSpriteRes.put(0x1F337, ResourceIds.emoji_1f337);
        emojiSpriteRes.put(0x1F48D, ResourceIds.emoji_1f48d);
    }

    /**
     * Keys carry both brackets, matching exactly the substring the scanners cut out; the declared
     * type is HashMap, but the iteration order comes from the LinkedHashMap object, so it holds
     * only while this initializer creates a LinkedHashMap.
     */
    public static final HashMap<String, Integer> textEmojiMap = new java.util.LinkedHashMap<>(); // keeps the panel order of the put calls below
    /**
     * Read only after textEmojiMap misses, so a tag placed in both maps resolves to its
     * textEmojiMap id; the block below adds one entry.
     */
    public static final HashMap<String, Integer> gifEmojiMap = new HashMap<>();

    static {
        // A repeated key here would replace the id but keep the key's first position, since
        // re-inserting into a LinkedHashMap does not move the key.
        textEmojiMap.put("[你好]", ResourceIds.emoji_hello);
        textEmojiMap.put("[小哥哥]", ResourceIds.emoji_young_man);
        textEmojiMap.put("[小姐姐]", ResourceIds.emoji_young_woman);
        textEmojiMap.put("[憨笑]", ResourceIds.emoji_silly_grin);
        textEmojiMap.put("[愉快]", ResourceIds.emoji_cheerful);
        textEmojiMap.put("[笑哭]", ResourceIds.emoji_laugh_cry);
        textEmojiMap.put("[微笑]", ResourceIds.emoji_smile);
        textEmojiMap.put("[汗]", ResourceIds.emoji_sweat);
        textEmojiMap.put("[得意]", ResourceIds.emoji_smug);
        textEmojiMap.put("[加油]", ResourceIds.emoji_cheer_up);
        textEmojiMap.put("[气]", ResourceIds.emoji_angry);
        textEmojiMap.put("[石化]", ResourceIds.emoji_petrified);
        textEmojiMap.put("[衰]", ResourceIds.emoji_unlucky);
        textEmojiMap.put("[闭嘴]", ResourceIds.emoji_shut_up);
        textEmojiMap.put("[啥]", ResourceIds.emoji_what);
        textEmojiMap.put("[奸笑]", ResourceIds.emoji_sly_smile);
        textEmojiMap.put("[哭]", ResourceIds.emoji_cry);
        textEmojiMap.put("[色]", ResourceIds.emoji_lust);
        textEmojiMap.put("[呕吐]", ResourceIds.emoji_vomit);
        textEmojiMap.put("[捂脸]", ResourceIds.emoji_facepalm);
        textEmojiMap.put("[调皮]", ResourceIds.emoji_naughty);
        textEmojiMap.put("[可怜]", ResourceIds.emoji_pitiful);
        textEmojiMap.put("[羞]", ResourceIds.emoji_shy);
        textEmojiMap.put("[偷笑]", ResourceIds.emoji_snicker);
        textEmojiMap.put("[再见]", ResourceIds.emoji_bye);
        textEmojiMap.put("[白眼]", ResourceIds.emoji_eye_roll);
        textEmojiMap.put("[吃瓜]", ResourceIds.emoji_eat_melon);
        textEmojiMap.put("[抠鼻]", ResourceIds.emoji_pick_nose);
        textEmojiMap.put("[流汗]", ResourceIds.emoji_sweating);
        textEmojiMap.put("[口罩]", ResourceIds.emoji_mask);
        textEmojiMap.put("[惊]", ResourceIds.emoji_surprised);
        textEmojiMap.put("[困]", ResourceIds.emoji_sleepy);
        textEmojiMap.put("[嘘]", ResourceIds.emoji_shush);
        textEmojiMap.put("[睡觉]", ResourceIds.emoji_sleep);
        textEmojiMap.put("[亲]", ResourceIds.emoji_kiss);
        textEmojiMap.put("[晕]", ResourceIds.emoji_dizzy);
        textEmojiMap.put("[飞吻]", ResourceIds.emoji_blow_kiss);
        textEmojiMap.put("[伤心]", ResourceIds.emoji_sad);
        textEmojiMap.put("[鄙视]", ResourceIds.emoji_disdain);
        textEmojiMap.put("[撇嘴]", ResourceIds.emoji_pout);
        textEmojiMap.put("[委屈]", ResourceIds.emoji_wronged);
        textEmojiMap.put("[龇牙]", ResourceIds.emoji_grin);
        textEmojiMap.put("[愁]", ResourceIds.emoji_worried);
        textEmojiMap.put("[期待]", ResourceIds.emoji_expecting);
        textEmojiMap.put("[想想]", ResourceIds.emoji_thinking);
        textEmojiMap.put("[惊恐]", ResourceIds.emoji_terrified);
        textEmojiMap.put("[贪财]", ResourceIds.emoji_greedy);
        textEmojiMap.put("[骂]", ResourceIds.emoji_scold);
        textEmojiMap.put("[吐血]", ResourceIds.emoji_vomit_blood);
        textEmojiMap.put("[大哭]", ResourceIds.emoji_bawl);
        textEmojiMap.put("[尴尬]", ResourceIds.emoji_awkward);
        textEmojiMap.put("[哈欠]", ResourceIds.emoji_yawn);
        textEmojiMap.put("[难过]", ResourceIds.emoji_upset);
        textEmojiMap.put("[无奈]", ResourceIds.emoji_helpless);
        textEmojiMap.put("[揉脸]", ResourceIds.emoji_rub_face);
        textEmojiMap.put("[污]", ResourceIds.emoji_dirty);
        // "[~哼]" and "[哼~]" are distinct keys; which side the tilde sits on is part of the match.
        textEmojiMap.put("[~哼]", ResourceIds.emoji_hmph_left);
        textEmojiMap.put("[哼~]", ResourceIds.emoji_hmph_right);
        textEmojiMap.put("[阴险]", ResourceIds.emoji_sinister);
        textEmojiMap.put("[抓狂]", ResourceIds.emoji_crazy);
        textEmojiMap.put("[呆]", ResourceIds.emoji_dumbstruck);
        textEmojiMap.put("[乖]", ResourceIds.emoji_good_boy);
        textEmojiMap.put("[鼓掌]", ResourceIds.emoji_applause);
        textEmojiMap.put("[坏笑]", ResourceIds.emoji_evil_grin);
        textEmojiMap.put("[吻]", ResourceIds.emoji_smooch);
        textEmojiMap.put("[玫瑰]", ResourceIds.emoji_rose);
        textEmojiMap.put("[礼物]", ResourceIds.emoji_gift);
        textEmojiMap.put("[赞]", ResourceIds.emoji_like);
        textEmojiMap.put("[爱心]", ResourceIds.emoji_love_heart);
        textEmojiMap.put("[心碎]", ResourceIds.emoji_broken_heart);

        gifEmojiMap.put("[惊喜]", ResourceIds.emoji_surprise);
    }

    /**
     * Returns the id for a complete bracketed tag, text table first and gif table second, or 0
     * when neither has it; callers treat 0 as no match. Example: "[赞]" gives emoji_like, "[惊喜]"
     * misses textEmojiMap and comes from gifEmojiMap, and "[赞" without its closing bracket gives
     * 0.
     */
    public static int lookupTextEmoji(Context context, String emojiText) {
        Integer resId = textEmojiMap.get(emojiText);
        if (resId == null) {
            Integer resId2 = gifEmojiMap.get(emojiText);
            return resId2 != null ? resId2 : 0;
        } else {
            return resId;
        }
    }

    /**
     * Whole-text form: offset 0 and length -1 make the range method scan to the end of s.
     */
    public static void addEmojiSpans(Context context, Spannable s, int key, int diff, int n, boolean skipEmoji) {
        addEmojiSpansInRange(context, s, key, diff, n, 0, -1, skipEmoji);
    }

    /**
     * Rebuilds the EmojiSpans of s for tags found between offset and end; key, diff and n go
     * unchanged into every EmojiSpan built. Nothing happens when skipEmoji is true or s is null.
     */
    public static void addEmojiSpansInRange(Context context, Spannable s, int key, int diff, int n,
            int offset, int length, boolean skipEmoji) {
        if (!skipEmoji) {
            if (s != null) {
                int totalLength = s.length();
                // A negative length, or one that reaches past the text, clamps end to the text
                // length. Example with a 10-character text and offset 4: length 3 gives end 7,
                // length 6 or 8 gives end 10, and length -1 gives end 10.
                int end = (length < 0 || length >= totalLength - offset) ? totalLength : offset + length;

                // Remove any existing EmojiSpan first
                EmojiSpan[] existing = s.getSpans(0, totalLength, EmojiSpan.class);
                // Removal spans the whole text, not just offset..end, so spans outside the range
                // are dropped and not rebuilt by this call; unlike addGifSpansInRange, removed
                // spans are not recycled here.
                for (int i = 0; i < existing.length; i++) {
                    s.removeSpan(existing[i]);
                }

                // -1 means no open bracket. Each '[' moves the start, so in "[[赞]" the tag found
                // is "[赞]" from index 1, and a ']' with no open bracket is ignored.
                int lastBracket = -1;
                int i = offset;
                while (i < end) {
                    char c = s.charAt(i);
                    if (c == '[') {
                        lastBracket = i;
                    }
                    if (c == ']' && lastBracket >= 0 && i > lastBracket) {
                        // Example: in "a[赞]b", lastBracket is 1 and i is 3, so substring(1, 4)
                        // yields "[赞]", brackets included to match the table keys.
                        String emojiKey = s.toString().substring(lastBracket, i + 1);
                        // A cached custom emoji wins over the built-in tables; a cache entry
                        // without a bitmap falls through to lookupTextEmoji.
                        EmojiCustom custom = EmojiResManager.getCachedEmoji(emojiKey);
                        if (custom != null && custom.bitmap() != null) {
                            EmojiSpan span = new EmojiSpan(context, custom.getBitmap(), key, diff, n);
                            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
                            // of the tag stays outside the span.
                            s.setSpan(span, lastBracket, i + 1, 33);
                        } else {
                            int resId = lookupTextEmoji(context, emojiKey);
                            int resolveId = resId;
                            // Unknown tags get no span and stay as plain text.
                            if (resolveId != 0) {
                                EmojiSpan span = new EmojiSpan(context, resolveId, key, diff, n);
                                s.setSpan(span, lastBracket, i + 1, 33);
                            }
                        }
                        // Clearing the start after each ']' keeps a later ']' from pairing with
                        // the same '[': in "[赞]]" only one span is set.
                        lastBracket = -1;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Same scan as addEmojiSpansInRange, except that a cached custom entry with a gif path yields
     * an animated EmojiSpan bound to callback; other tags still resolve through lookupTextEmoji to
     * static spans built without the callback.
     */
    public static void addGifSpansInRange(Context context, Spannable s, int key, int diff, int n,
            int offset, int length, boolean skipEmoji, View callback) {
        if (!skipEmoji) {
            if (s != null) {
                int totalLength = s.length();
                int end = (length < 0 || length >= totalLength - offset) ? totalLength : offset + length;

                // Remove any existing EmojiSpan and recycle it
                EmojiSpan[] existing = s.getSpans(0, totalLength, EmojiSpan.class);
                for (int i = 0; i < existing.length; i++) {
                    EmojiSpan span = existing[i];
                    s.removeSpan(span);
                    // Each span is removed from s before recycle is called on it, so s does not
                    // keep a recycled span attached.
                    span.recycle();
                }

                int lastBracket = -1;
                int i = offset;
                while (i < end) {
                    char c = s.charAt(i);
                    if (c == '[') {
                        lastBracket = i;
                    }
                    if (c == ']' && lastBracket >= 0 && i > lastBracket) {
                        String gifKey = s.toString().substring(lastBracket, i + 1);
                        EmojiCustom custom = EmojiResManager.getCachedEmoji(gifKey);
                        // Here a cache entry qualifies by its gif path, not its bitmap; an entry
                        // with only a bitmap falls through to the built-in tables.
                        if (custom != null && custom.getGifPath() != null) {
                            EmojiSpan span = new EmojiSpan(context, custom.getGifPath(), key, diff, n, callback);
                            s.setSpan(span, lastBracket, i + 1, 33);
                        } else {
                            int emojiRes = lookupTextEmoji(context, gifKey);
                            int resolveId = emojiRes;
                            if (resolveId != 0) {
                                EmojiSpan span = new EmojiSpan(context, resolveId, key, diff, n);
                                s.setSpan(span, lastBracket, i + 1, 33);
                            }
                        }
                        // Reset as in addEmojiSpansInRange, so one '[' opens at most one tag.
                        lastBracket = -1;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Whole-text form of addGifSpansInRange; skipGif is passed on as its skipEmoji flag.
     */
    public static void addGifSpans(Context context, Spannable s, int key, int diff, int n,
            boolean skipGif, View callback) {
        addGifSpansInRange(context, s, key, diff, n, 0, -1, skipGif, callback);
    }

}
