/*
 * Renders a tree-like table cell as a panel: a row of indent lines and icons on the left and the
 * label text painted in the center. The row's indent layout and the label icon come from metadata
 * held by an SNTableModel, so only that model gets real content. Every call builds new components
 * and returns a new panel.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.SNTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TreeTypeRenderer extends DefaultTableCellRenderer {
		
	private static final long serialVersionUID = 6960811571848906081L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				
		// Forces the row margin to 0 on the table itself, so stacked panels touch and indent lines
		// join between rows.
		if(table.getRowMargin() > 0 )
		{
			table.setRowMargin(0);
		}
		AAPanel panel = new AAPanel();
		panel.setBackground(table.getBackground());
		panel.setLayout(new BorderLayout());
		
		AALabel label = new AALabel();
		
		// Selected or focused rows use SNTable.BG on both panel and label instead of the table
		// background.
		if (isSelected || hasFocus) {			
			panel.setBackground(SNTable.BG);
			label.setBackground(SNTable.BG);
		}
		
		// The default data icon also supplies the width used for each indent cell below.
		Icon icon = IMConsole.getResourceFacade().getIcon("Icons/16x16/data.png");
		Map<String,String> rowMetadata = null;
		// Only the exact SNTableModel class matches; a subclass model falls through and the cell
		// gets no text.
		if(table.getModel().getClass().equals(SNTableModel.class)) {
			// While the model reports itself unstable, an empty panel in the row's background is
			// returned.
			if(!((SNTableModel)table.getModel()).isStable()) return panel;
			
			rowMetadata = ((SNTableModel)table.getModel()).getRowMetadata(row);
			// The "icons" entry is a whitespace-separated token list, e.g. "a b folder.png" yields
			// two IndentLine cells of icon width by row height followed by one folder icon label.
			String iconsstring = rowMetadata.get("icons");
			if(iconsstring!=null) {
				StringTokenizer iconstoken = new StringTokenizer(iconsstring);
				Dimension iconsize = new Dimension();
				iconsize.setSize(icon.getIconWidth(), table.getRowHeight());
				
				AAPanel iconostree = new AAPanel();
				iconostree.setBackground(table.getBackground());
				
				if (isSelected || hasFocus) {			
					iconostree.setBackground(SNTable.BG);
				}
				
				// A default GridLayout puts all tokens in one row of equal-width cells, placed at
				// the panel's west side.
				iconostree.setLayout(new GridLayout());	
				
				// Tokens ending in ".png" are icons, all others describe indent lines
				while(iconstoken.hasMoreTokens()){
					String icontok = iconstoken.nextToken();
					if(!icontok.endsWith(".png")) {
						iconostree.add(new IndentLine(iconsize, icontok));
					}
					else {
						JLabel iconlabel = new JLabel(IMConsole.getResourceFacade().getIcon("Icons/16x16/"+icontok));
						iconostree.add(iconlabel);
					}
				}
			panel.add(iconostree,"West");
			}
		
			String mytext;
			if (value instanceof Map) {
				Map valuemap = (Map)value;
				if(valuemap.containsKey("label")) { 
					// With no icon tokens the whole label is shown; with icons only the part after
					// the last '/' is, e.g. "root/sub/item" shows "item". Either way the text goes
					// through RendererConstants.encode, while the "value" fallback below does not.
					if(rowMetadata == null || rowMetadata.get("icons") == null || rowMetadata.get("icons").equals("")) {
						mytext = RendererConstants.encode(valuemap.get("label").toString());
					}
					else {
						String[] splittext = ((String)valuemap.get("label")).split("/");
						mytext = RendererConstants.encode(splittext[splittext.length-1]);
					}
				}
				else {
					mytext = (String)valuemap.get("value"); 
				}
			}
			else {
				mytext = (String)value;
			}
			
			label.setIconTextGap(5);
			label.setText(mytext);

			SNTableModel snmodel = ((SNTableModel)table.getModel());
			Map<String, String> tablemetadata = snmodel.getTableMetadata();
			// The table's "iconmap" is ';'-separated "type=file" pairs. Example:
			// "dir=folder.png;doc=page.png" with row type "doc" sets page.png as the label icon;
			// if several pairs match, the last one wins.
			if(tablemetadata!=null && tablemetadata.containsKey("iconmap")) {
				StringTokenizer iconmap = new StringTokenizer(tablemetadata.get("iconmap"), ";");	
				String key = rowMetadata.get("type");
				while (iconmap.hasMoreTokens()){
					String imtok = iconmap.nextToken();
					if(imtok.startsWith(key+'=')) {
						String value2 = imtok.substring(imtok.indexOf("=")+1, imtok.length());
						icon = IMConsole.getResourceFacade().getIcon("Icons/16x16/"+value2);
						label.setIcon(icon);
					}
				}
			}
		}
		else if(value instanceof String) {
			value.toString();
		}
		else if (value instanceof Map) {
			String unusedValue = (String)((Map)value).get("value");
		}
		
		// Label width is the text width, but at least 1000 pixels
		FontMetrics metrics = label.getFontMetrics(label.getFont());
		// Starting width applies when the label has no text, as for non-SN models.
		int width = 1000;
		if(label.getText() != null)  {
			width = metrics.stringWidth(label.getText());
			if(width < 1000) width = 1000;
		}
		// The label height is fixed at 18 pixels regardless of the row height.
		label.setSize(width, 18);
		
		// The label is drawn through a CellPainter in the center region rather than being added to
		// the panel directly.
		CellPainter cpl = new CellPainter(label.getText(),label); 
		panel.add(cpl, BorderLayout.CENTER);		
		
		return panel;
	}
}
