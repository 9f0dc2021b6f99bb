/*
 * Renders a table header cell as a fresh AALabel showing the model's column name with a sort arrow
 * to the right of the text. setSortIcon chooses which arrow later renders use, so the owner calls
 * it whenever the sort direction changes, then repaints the header. The arrow choice is
 * per-instance state shared by every column this renderer draws.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.form.IMConsole;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

	public class SortHeaderRenderer extends DefaultTableCellRenderer {
		// ===========================================================
		// Constants
		// ===========================================================
		
		
		private static final long serialVersionUID = -6026720420744444798L;

		/**
		 * Flag values accepted by setSortIcon; any other int clears the arrow.
		 */
		public static final int UP = 10;
		public static final int DOWN = 20;

		protected static final int ICON_TEXT_GAP = 1;

		// ===========================================================
		// Fields
		// ===========================================================

		protected Icon _down = IMConsole.getResourceFacade().getIcon("Icons/16x16/sort_arrow_down.png");
		/**
		 * Both icons are loaded from the resource facade once per instance, when the renderer is
		 * constructed.
		 */
		protected Icon _up = IMConsole.getResourceFacade().getIcon("Icons/16x16/sort_arrow_up.png");
		/**
		 * Starts as the up arrow, so headers show ascending until setSortIcon says otherwise.
		 */
		private Icon _current = _up;

		// ===========================================================
		// Constructors
		// ===========================================================


		protected SortHeaderRenderer() {
		}

		/**
		 * Ignores value and selection state; the text always comes from the table model's column
		 * name at the given index. LEFT text position puts the text before the icon, separated by
		 * a one-pixel gap.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			TableModel t_model = table.getModel();
			AALabel t_label = new AALabel();

			t_label.setText(t_model.getColumnName(column));
			t_label.setHorizontalTextPosition(SwingConstants.LEFT);
			t_label.setIconTextGap(ICON_TEXT_GAP);
			t_label.setIcon(_current);
			t_label.setBorder(TableHeaderBorder.getInstance());

			return t_label;
		}

		/**
		 * Example: setSortIcon(DOWN) makes later renders show _down; setSortIcon(0) sets null, so
		 * headers render with text only.
		 */
		public void setSortIcon(int flag) {
			if (flag == UP) {
				_current = _up;
			}
			else if (flag == DOWN) {
				_current = _down;
			}
			else {
				_current = null;
			}
		}

	}
