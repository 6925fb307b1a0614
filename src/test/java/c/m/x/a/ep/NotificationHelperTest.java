/*
 * Builds notifications under Robolectric from a shared parameter set and reads back the platform's
 * extras. It covers the implementation chosen for the running level, the level 16 implementation
 * built directly, and the media style.
 */
package c.m.x.a.ep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.graphics.Bitmap;
import android.media.session.MediaSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    /**
     * Base parameters that every test extends: one action titled Play with no intent, plus a
     * group, a category and a color that only the level 20 and 21 builders keep.
     */
    private static NotificationParams params() {
        NotificationParams p = new NotificationParams();
        p.context = RuntimeEnvironment.getApplication();
        p.title = "Your turn";
        p.text = "Bob played";
        p.smallIcon = android.R.drawable.stat_notify_chat;
        p.group = "turns";
        p.category = Notification.CATEGORY_SOCIAL;
        p.color = 0xff3366cc;
        p.actions.add(new Action(0, "Play", null));
        return p;
    }

    @Test
    public void buildsTheTitleTextActionsAndStyleGiven() {
        NotificationParams p = params();
        TextStyle style = new TextStyle();
        style.title = "Bob played a word";
        style.text = "QUIZ for 22 points";
        style.summary = "Game 3";
        p.style = style;

        Notification n = NotificationHelper.impl.build(p);

        // The implementation that NotificationHelper picked for the level Robolectric runs is
        // expected to be the Lollipop one.
        assertTrue(NotificationHelper.impl instanceof NotificationImplLollipop);
        assertEquals("Your turn", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bob played", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Play", n.actions[0].title.toString());
        // The TextStyle's title lands in EXTRA_TITLE_BIG while EXTRA_TITLE keeps the content
        // title, so both are checked.
        assertEquals("QUIZ for 22 points", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Bob played a word", n.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertEquals("turns", n.getGroup());
        assertEquals(Notification.CATEGORY_SOCIAL, n.category);
        assertEquals(0xff3366cc, n.color);
    }

    @Test
    public void anOlderLevelBuildsWhatItHasAndDropsTheRest() {
        NotificationParams p = params();
        PictureStyle style = new PictureStyle();
        style.title = "Bob's board";
        style.icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        p.style = style;

        Notification n = new NotificationImplJellyBean().build(p);

        assertEquals("Your turn", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Play", n.actions[0].title.toString());
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // The level 16 builder drops the group and category, so both read back null although
        // params() set them.
        assertNull(n.getGroup());
        assertNull(n.category);
    }

    @Test
    public void aMediaStyleCarriesItsSessionAndCompactActions() {
        NotificationParams p = params();
        // A second action makes index 1 in showActions refer to Pause.
        p.actions.add(new Action(0, "Pause", null));
        MediaStyle style = new MediaStyle();
        style.mediaSessionToken = new MediaSession(p.context, "game").getSessionToken();
        style.showActions = new int[] {1};
        p.style = style;

        Notification n = NotificationHelper.impl.build(p);

        // The session token and the compact indexes are read from the extras where the platform's
        // MediaStyle stores them.
        assertEquals(style.mediaSessionToken, n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        assertArrayEquals(new int[] {1}, n.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));
    }
}
