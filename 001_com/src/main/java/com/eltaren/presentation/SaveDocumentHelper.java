/*
 * Saves a generated document as a PDF: it has the builder write a temporary file, reads that
 * file's size back, and exports it under the given key.
 */
package com.eltaren.presentation;

import com.eltaren.admin.datasource.SNFileDataSource;
import com.eltaren.admin.form.ExportForm;
import com.eltaren.admin.util.Utils;

import java.util.List;
import java.util.Map;

public class SaveDocumentHelper {
	public void save(String fileName, String key) {
		String outputName = fileName + ".pdf";
		String sourceName = outputName;
		String type = "temp";
		PresentationBuilderFacade.getInstance().setValue("OutputDocument", fileName, "pdf", sourceName, type);
		
		List<Map<String, Object>> beans = (List<Map<String, Object>>)PresentationBuilderFacade.getInstance().getObject("UserFileStat", new Object[]{outputName, type});
		// Assumes the stat call returns at least one bean; an empty list throws here.
		Map<String, Object> bean = beans.get(0);
		
		SNFileDataSource dataSource = new SNFileDataSource(
				outputName,
				type,
				(Long)bean.get("size"));		
		
		new ExportForm(Utils.getRootFrame()).export(key, dataSource);
	}
}
