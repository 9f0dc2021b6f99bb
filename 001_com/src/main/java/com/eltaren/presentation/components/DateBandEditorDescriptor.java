package com.eltaren.presentation.components;

import com.eltaren.admin.bean.bandeditor.DateBand;
import com.eltaren.admin.bean.bandeditor.DateBandEditor;
import com.eltaren.admin.bean.bandeditor.DateUnit;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNDateBandEditorBean;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Editor for a list of date bands between a past and a future remainder. Values travel as
 * {"pastRemainder": {"name", "color"}, "futureRemainder": {"name", "color"}, "bands": [{"name",
 * "color", "quantity" (Long), "units" (DAY|MONTH|YEAR)}]} with "r,g,b" colour strings.
 */
public class DateBandEditorDescriptor extends SNComponent
{
	/**
	 * The value last populated or committed; null until the first populate.
	 */
	private Map<String, Object> _populatedValue;

	public DateBandEditorDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component)
	{
		super(layout, tab, parent, component);
	}

	protected SNBean getSNBean()
	{
		return new SNDateBandEditorBean(this);
	}

	public void populateJComponent(boolean refill)
	{
		Object result = getApiResult(0);
		if (result == null)
		{
			_populatedValue = null;
			return;
		}
		setValue(result);
	}

	protected boolean commitJComponent()
	{
		_populatedValue = getValue();
		return true;
	}

	protected boolean dirty()
	{
		if (_populatedValue == null)
			return false;

		if (getLayout().hasNouns() && getLayout().getCurrentNoun() == null)
			return false;

		return !getValue().equals(_populatedValue);
	}

	/**
	 * Builds the shape setValue reads, with units as the DateUnit constant name.
	 */
	public Map<String, Object> getValue()
	{
		DateBandEditor editor = (DateBandEditor)getComponent();
		Map<String, Object> value = new HashMap<String, Object>();
		value.put("pastRemainder", remainder(editor.getPastRemainderName(),
			ColorUtils.getRGBString(editor.getPastRemainderColor())));
		value.put("futureRemainder", remainder(editor.getFutureRemainderName(),
			ColorUtils.getRGBString(editor.getFutureRemainderColor())));
		List<Map<String, Object>> bands = new ArrayList<Map<String, Object>>();
		for (DateBand band : editor.getBands())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", band.getName());
			map.put("color", ColorUtils.getRGBString(band.getColor()));
			map.put("quantity", band.getQuantity());
			map.put("units", band.getUnit().toString());
			bands.add(map);
		}
		value.put("bands", bands);
		return value;
	}

	/**
	 * Fills the editor from a map of the getValue shape and takes it as the baseline. The units
	 * must name a DateUnit constant exactly, or valueOf throws.
	 */
	@SuppressWarnings("unchecked")
	public void setValue(Object value)
	{
		Map<String, Object> data = (Map<String, Object>)value;
		Map<String, String> past = (Map<String, String>)data.get("pastRemainder");
		Map<String, String> future = (Map<String, String>)data.get("futureRemainder");
		List<DateBand> bands = new ArrayList<DateBand>();
		for (Map<String, Object> band : (List<Map<String, Object>>)data.get("bands"))
		{
			bands.add(new DateBand((String)band.get("name"), (Long)band.get("quantity"),
				DateUnit.valueOf((String)band.get("units")), ColorUtils.getColor((String)band.get("color"))));
		}
		((DateBandEditor)getComponent()).setValue(bands, past.get("name"), ColorUtils.getColor(past.get("color")),
			future.get("name"), ColorUtils.getColor(future.get("color")));
		_populatedValue = getValue();
	}

	private static Map<String, String> remainder(String name, String color)
	{
		Map<String, String> remainder = new HashMap<String, String>();
		remainder.put("name", name);
		remainder.put("color", color);
		return remainder;
	}
}
