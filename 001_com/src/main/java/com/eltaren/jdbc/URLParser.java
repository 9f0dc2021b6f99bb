package com.eltaren.jdbc;

import com.eltaren.util.KeyValuePair;

public class URLParser 
{
	private URLParser(){
		
	}
	
	public static DataSourceDescriptor parse(String url)
	{
		DataSourceDescriptor desc = new DataSourceDescriptor();
		if(!url.startsWith("jdbc:eltaren:/"))
			throw new RuntimeException("Invalid url");
		// "jdbc:eltaren:/host:1234/a=1&b=2" splits into "jdbc:eltaren:", "host:1234" and
		// "a=1&b=2". A bare "jdbc:eltaren:/" leaves a single part because trailing empty
		// strings are dropped.
		String[] parts = url.split("/");
		if(parts.length < 2)
			throw new RuntimeException("Invalid url format");
		if(parts[1].contains(":"))
		{
			String[] parts2 = parts[1].split(":");
			desc.setServer(parts2[0]);
			// A non-numeric port throws NumberFormatException.
			desc.setPort(Integer.parseInt(parts2[1]));
		}
		else
			desc.setServer(parts[1]);
		
		if(parts.length > 2)
		{
			String[] args = parts[2].split("&");
			for(String arg : args)
			{
				KeyValuePair kvp = KeyValuePair.parse(arg);
				desc.setOption((String) kvp.getKey(), (String) kvp.getValue());
			}
		}

		return desc;
	}
}
