package com.ibm.aui.shared;

/**
	A data object to hold attributes with audio data: SRC, or NL:SRC
	for National Language Support. It has no value.
*/
public class CmAudioElement extends CmImageElement
{
	/**
		Constructor
		@param type The type.
	*/
	public CmAudioElement(int type)
	{
		super(type);
	}
}
