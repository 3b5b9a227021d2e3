package com.briratec.djlw.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.briratec.djlw.R;
import com.briratec.djlw.activity.MainActivity;
import com.briratec.djlw.model.IllustratedModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Exercises the catalogue through its widgets and package-visible fields. It covers header-pull
 * paging, the sort dialog's four buttons, the filter dialog's six dropdowns, and dialogs that
 * survive activity recreation. Each action that may load is followed by settle, so the checks see
 * the delivered page.
 */
public class IllustratedTest extends Harness {
	@Test
	public void headerPullAppendsTheNextPage() {
		IllustratedFragment catalogue = tab(launch(), 0);
		List<IllustratedModel> first = new ArrayList<>(catalogue.illustratedList);
		assertEquals(16, first.size());
		pull(catalogue.refreshView, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		settle();
		assertEquals(20, catalogue.illustratedList.size());
		// IllustratedModel does not override equals, so this compares object identity: the pull
		// must append 4 new items after the same 16 objects.
		assertEquals(first, catalogue.illustratedList.subList(0, 16));
	}

	/** The field that each sort button sorts by: hp, atk, speed, race. */
	static Comparable<?> key(IllustratedModel m, int field) {
		// Boxes the int fields so all four keys compare through Comparable; race compares as a
		// String.
		return new Comparable<?>[] { m.hp, m.atk, m.speed, m.race }[field];
	}

	@Test
	public void eachSortButtonReloadsPageOneInTwoOppositeOrders() {
		IllustratedFragment catalogue = tab(launch(), 0);
		int[] buttons = { R.id.btn_sort_hp, R.id.btn_sort_atk, R.id.btn_sort_speed, R.id.btn_sort_race };
		for (int field = 0; field < 4; field++) {
			// Three presses per button: state 1 expects descending order, state 2 ascending, then
			// descending again. A new button starts again at 1.
			for (int state : new int[] { 1, 2, 1 }) {
				sort(catalogue, buttons[field]);
				List<IllustratedModel> list = catalogue.illustratedList;
				assertEquals(16, list.size());
				for (int i = 1; i < list.size(); i++) {
					int order = ((Comparable<Object>) key(list.get(i - 1), field)).compareTo(key(list.get(i), field));
					assertTrue("field " + field + " state " + state, state == 1 ? order >= 0 : order <= 0);
				}
			}
		}
		// The race button was pressed last, which leaves raceSort at 1. Because equality is by
		// identity, any reload on close would fail the comparison even with the same data.
		List<IllustratedModel> shown = new ArrayList<>(catalogue.illustratedList);
		sort(catalogue, R.id.btn_sort_close);
		assertEquals(1, catalogue.raceSort);
		assertEquals(shown, catalogue.illustratedList);
	}

	static void sort(IllustratedFragment catalogue, int button) {
		// Opens the sort dialog from the catalogue's sort button, then presses one of its buttons;
		// settle after each step lets any reload finish.
		catalogue.getView().findViewById(R.id.btn_illustrated_sort).performClick();
		settle();
		catalogue.sortDialog.getView().findViewById(button).performClick();
		settle();
	}

	static ScreenDialog screen(IllustratedFragment catalogue) {
		catalogue.getView().findViewById(R.id.btn_illustrated_screen).performClick();
		settle();
		return catalogue.screenDialog;
	}

	static int arrowShown(ImageView arrow) {
		return shadowOf(arrow.getDrawable()).getCreatedFromResId();
	}

	static void pick(ListPopupWindow popup, ImageView arrow, int position) {
		// Opens the popup through its arrow, then clicks a row; choosing must close the popup and
		// turn the arrow back down.
		arrow.performClick();
		popup.getListView().performItemClick(null, position, position);
		assertFalse(popup.isShowing());
		assertEquals(R.drawable.ic_arrow_down, arrowShown(arrow));
	}

	@Test
	public void filterDialogTogglesListsAndFiltersThePage() {
		IllustratedFragment catalogue = tab(launch(), 0);
		ScreenDialog dialog = screen(catalogue);
		ListPopupWindow[] popups = { dialog.atkAttributePopup, dialog.abilityPopup, dialog.xskillPopup,
				dialog.friendskillPopup, dialog.racePopup, dialog.rarePopup };
		ImageView[] arrows = { dialog.atkAttributeArrow, dialog.abilityArrow, dialog.xskillArrow,
				dialog.friendskillArrow, dialog.raceArrow, dialog.rareArrow };
		for (int i = 0; i < 6; i++) {
			// The first press must open the popup with the up arrow, and the second must close it
			// with the down arrow.
			arrows[i].performClick();
			assertTrue(popups[i].isShowing());
			assertEquals(R.drawable.ic_arrow_up, arrowShown(arrows[i]));
			arrows[i].performClick();
			assertFalse("arrow " + i, popups[i].isShowing());
			assertEquals(R.drawable.ic_arrow_down, arrowShown(arrows[i]));
		}
		// Position 1 of the attribute list is 火 and position 3 of the ability list is 回复, counting
		// the leading 不限定.
		pick(dialog.atkAttributePopup, dialog.atkAttributeArrow, 1);
		pick(dialog.abilityPopup, dialog.abilityArrow, 3);
		assertEquals("火", dialog.atkAttributeEdit.getText().toString());
		assertEquals("回复", dialog.abilityEdit.getText().toString());
		dialog.getView().findViewById(R.id.btn_screen).performClick();
		settle();
		// No character in the test content is both 火 and 回复, so the list empties.
		assertTrue(catalogue.illustratedList.isEmpty());

		// Reopening must show the earlier picks kept, with untouched fields still at 不限定.
		dialog = screen(catalogue);
		assertEquals("火", dialog.atkAttributeEdit.getText().toString());
		assertEquals("回复", dialog.abilityEdit.getText().toString());
		assertEquals("不限定", dialog.rareEdit.getText().toString());
		// Position 0 is 不限定, which drops the ability filter and leaves only 火; four characters
		// match.
		pick(dialog.abilityPopup, dialog.abilityArrow, 0);
		dialog.getView().findViewById(R.id.btn_screen).performClick();
		settle();
		assertEquals(4, catalogue.illustratedList.size());
		for (IllustratedModel m : catalogue.illustratedList) {
			assertEquals("火", m.atkattribute);
		}
	}

	@Test
	public void dialogsRestoredWithTheActivityAnswerTheRestoredCatalogue() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		IllustratedFragment catalogue = tab(controller.get(), 0);
		catalogue.getView().findViewById(R.id.btn_illustrated_sort).performClick();
		// Recreating with the sort dialog open checks that the restored dialog, found by tag, acts
		// on the new catalogue fragment.
		controller.recreate();
		settle();
		FragmentManager manager = controller.get().getSupportFragmentManager();
		catalogue = (IllustratedFragment) manager.findFragmentById(R.id.fl_main_content);
		((SortDialog) manager.findFragmentByTag("sort")).getView().findViewById(R.id.btn_sort_hp).performClick();
		settle();
		assertEquals(1, catalogue.hpSort);

		screen(catalogue);
		controller.recreate();
		settle();
		manager = controller.get().getSupportFragmentManager();
		catalogue = (IllustratedFragment) manager.findFragmentById(R.id.fl_main_content);
		ScreenDialog dialog = (ScreenDialog) manager.findFragmentByTag("screen");
		pick(dialog.atkAttributePopup, dialog.atkAttributeArrow, 1);
		dialog.getView().findViewById(R.id.btn_screen).performClick();
		settle();
		// The restored filter dialog must set attrFilter on the new catalogue fragment.
		assertEquals("火", catalogue.attrFilter);
	}
}
