/*
 * Robolectric tests that RowViewHolder finds row_item's five views by id and that
 * SelectionListener keeps the host's selected positions in step with select and deselect calls.
 */
package ui;

import static android.R.id.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UiPiecesTest {
  @Test
  public void rowViewHolder() {
    var h = new RowViewHolder(android.view.LayoutInflater.from(RuntimeEnvironment.getApplication())
        .inflate(com.dordelor.triptranslator.R.layout.row_item, null));
    assertArrayEquals(new int[] {text1, text2, icon1, icon2, 2131230813},
        new int[] {h.titleText.getId(), h.subtitleText.getId(), h.leadingIcon.getId(), h.trailingIcon.getId(), h.actionIcon.getId()});
  }

  @Test
  public void selectionListener() {
    var host = new SelectionHost();
    var l = new SelectionListener(host);
    l.onItemSelected(3);
    l.onItemSelected(5);
    // Selecting 3 and 5 and then deselecting 3 leaves only 5.
    l.onItemDeselected(3);
    assertEquals("[5]", host.selectedPositions.toString());
  }
}
