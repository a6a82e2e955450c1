/*
 * Caches the title, subtitle and three icon views of one row layout in final fields, found once by
 * id so later binding skips view-tree searches.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelor.triptranslator.R;

public final class RowViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ImageView actionIcon;

    public RowViewHolder(View root) {
        this.titleText = (TextView) root.findViewById(android.R.id.text1);
        this.subtitleText = (TextView) root.findViewById(android.R.id.text2);
        this.leadingIcon = (ImageView) root.findViewById(android.R.id.icon1);
        this.trailingIcon = (ImageView) root.findViewById(android.R.id.icon2);
        // Only this view uses an app resource id; the others use platform ids.
        this.actionIcon = (ImageView) root.findViewById(R.id.action_icon);
    }
}
