/*
 * Pairs a form name with a flag that says whether to export it.
 */
package com.caltelio.application.business.events;

public class FormsToExport 
{
	private String form;
	
	private boolean export;
	
	public FormsToExport(String form, boolean exp)
	{
		this.form = form;
		this.export = exp;
	}
	
	public String getForm()
	{
		return form;
	}
	
	public boolean isExport()
	{
		return export;
	}
}
