/*
 * Connects a size band editor bean to the layout. populateJComponent reads a band map from the
 * first get-API result and a Long divisor from the second, which getApiNames adds. It converts the
 * map into SizeBand objects, loads them into the editor and records them as the baseline. dirty()
 * compares the editor's bands, remainder name and remainder colour against that baseline, and
 * commitJComponent copies them into it. getValue serialises the editor back into the same map
 * shape, with colours as RGB strings. setValue ignores its argument.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.bandeditor.SizeBand;
import com.eltaren.admin.bean.bandeditor.SizeBandEditor;
import com.eltaren.admin.bean.bandeditor.SizeUnit;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNSizeBandEditorBean;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SizeBandEditorDescriptor extends SNComponent
{
    protected List<SizeBand> _bandsValue;
    protected String _remainderNameValue;
    protected Color _remainderColorValue;
    /**
     * Stays false until a populate receives non-null data. Until then dirty() reports clean no
     * matter what the editor holds.
     */
    protected Boolean _populated = false;

    public SizeBandEditorDescriptor(SNLayout layout, SNTab tab,
                                    SNContainer parent,
                                  Map<String, Object> component)
    {
        super(layout, tab, parent, component);
    }

    protected boolean commitJComponent()
    {
        _bandsValue = ((SizeBandEditor)getComponent()).getBands();
        _remainderNameValue =
            ((SizeBandEditor)getComponent()).getRemainderName();
        _remainderColorValue =
            ((SizeBandEditor)getComponent()).getRemainderColor();
        return true;
    }

    /**
     * Checks bands first, then remainder name, then remainder colour, and returns true at the
     * first difference.
     */
    protected boolean dirty()
    {
        if (!_populated)
            return false;

        if (getLayout().hasNouns())
        {
            if (getLayout().getCurrentNoun() == null)
            {
                return false;
            }
        }

        List<SizeBand> value =
            ((SizeBandEditor)getComponent()).getBands();
        // Deep comparison uses equals method of SizeBand
        if (!value.equals(_bandsValue))
            return true;
        String namevalue =
            ((SizeBandEditor)getComponent()).getRemainderName();
        if (!namevalue.equals(_remainderNameValue))
            return true;
        Color colorValue =
            ((SizeBandEditor)getComponent()).getRemainderColor();
        if (!colorValue.equals(_remainderColorValue))
            return true;
        return false;
    }

    protected SNBean getSNBean()
    {
        return new SNSizeBandEditorBean(this);
    }

    /**
     * Produces {"remainder": {"name", "color"}, "bands": [{"name", "color", "quantity", "units"},
     * ...]}, the shape populateJComponent reads.
     */
    public Object getValue()
    {
        SizeBandEditor bandComponent = (SizeBandEditor)getComponent();
        Map<String, Object> value = new HashMap<String, Object>();
        Map<String, String> remainder = new HashMap<String, String>();
        remainder.put("name", bandComponent.getRemainderName());
        remainder.put("color",
            ColorUtils.getRGBString(bandComponent.getRemainderColor()));
        value.put("remainder", remainder);
        List<Map<String, Object>> bands =
            new ArrayList<Map<String, Object>>();
        // The list is put into the map before it is filled. Bands added in the loop are still
        // present in the returned map because it holds the same list object.
        value.put("bands", bands);
        for (SizeBand band : bandComponent.getBands())
        {
            Map<String, Object> tmpband = new HashMap<String, Object>();
            tmpband.put("name", band.getName());
            tmpband.put("color",
                ColorUtils.getRGBString(band.getColor()));
            tmpband.put("quantity", band.getQuantity());
            // populateJComponent reads "units" back with Enum.valueOf, so that value must be the
            // exact SizeUnit constant name.
            tmpband.put("units", band.getUnit().toString());
            bands.add(tmpband);
        }
        return value;
    }

    public void populateJComponent(boolean refill)
    {
        // A null first result returns before any field changes, so the editor and the baseline
        // keep their previous contents.
        Map<String, Object> data = (Map<String, Object>)getApiResult(0);
        if (data == null)
            return;
        // Unboxing the second result: the divisor API must return a Long.
        long divisor = (Long)getApiResult(1);
        List<SizeBand> bands = new ArrayList<SizeBand>();
        List<Map<String, Object>> tmpBands =
                          (List<Map<String, Object>>)data.get("bands");
        // The data map must contain both "bands" and "remainder". The remainder spec is read
        // before anything is loaded.
        Map<String, String> remainderSpec = (Map<String, String>)data.get("remainder");
        String remainderName = remainderSpec.get("name");
        Color remainderColor = ColorUtils.getColor(remainderSpec.get("color"));
        // Each missing remainder value is reported through SafeSwing, but the method does not
        // return. The bands are still built and the editor is still loaded with the null value.
        if (remainderName == null)
        {
            new SafeSwing().handleException(
                new RuntimeException("Remainder name cannot be null"));
        }
        if (remainderColor == null)
        {
            new SafeSwing().handleException(
                new RuntimeException("Remainder color cannot be null"));
        }
        for (Map<String, Object> tmpband : tmpBands)
        {
            String name = (String)tmpband.get("name");
            Color color = ColorUtils.getColor((String)tmpband.get("color"));
            Long quantity = (Long)tmpband.get("quantity");
            String units = (String)tmpband.get("units");
            // Enum.valueOf throws IllegalArgumentException when "units" is not a SizeUnit constant
            // name, and it throws on a null string. Either way no band reaches the editor.
            SizeUnit unit = Enum.valueOf(SizeUnit.class, units);
            SizeBand band = new SizeBand(name, quantity, unit, color);
            bands.add(band);
        }
        ((SizeBandEditor)getComponent()).setValue(bands, remainderName,
                                                  remainderColor, divisor);
        // The baseline is recorded only after the editor is loaded, so later edits are compared
        // against what was loaded.
        _bandsValue = bands;
        _remainderNameValue = remainderName;
        _remainderColorValue = remainderColor;
        _populated = true;
    }

    public void setValue(Object value)
    {
    }

    /**
     * For GET the order matters: populateJComponent reads index 0 as the band data and index 1 as
     * the divisor. SET and DELTA each yield one name, and any other category throws.
     */
    protected List<String> getApiNames(ApiCategory category)
    {
        List<String> names = new ArrayList<String>();
        if (category == ApiCategory.GET)
        {
            names.add(getGetApi());
            // Second result supplies the divisor used in populateJComponent
            names.add("GetMyByteDivisor");
        }
        else if (category == ApiCategory.SET)
            names.add(getSetApi());
        else if (category == ApiCategory.DELTA)
            names.add(getDeltaApi());
        else
            throw new RuntimeException("Invalid API Category: " + category.name());
        return names;
    }
}
