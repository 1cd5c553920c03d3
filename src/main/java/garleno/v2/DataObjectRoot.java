/*
 * Base for data elements holding a validator, a parent and an array of attribute states, one per
 * instance. Before validating an instance its saved state is given to the validator, and
 * afterwards the state returned by finalizeAttribCheck replaces it, unless that result is null.
 */
package garleno.v2;

import garleno.Parameters;

/**
 * Root class for all data elements
 * 
 *
 */
public abstract class DataObjectRoot {
	
	ValidatorImpl _validator;
	Parameters _params;
	DataObjectRoot _parent;
	Object[] _attribFullList;
	

	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int instances )
	{
		_validator = validator;
		_parent = parent;
		// Depends on _validator being set just above, since it reads getParams and _info from it.
		setParams();
		// Zero instances still means one slot, so index 0 can be used.
		if (instances == 0)
		{
			instances = 1;
		}
		_attribFullList = new Object[instances];
		for (int i = 0 ; i < instances; i++)
		{
			_attribFullList[i] = null;
		}
	}
	
	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent)
	{
		this(validator, parent, 1);
	}
	
	protected void startValidation(int instance)
	{
		_validator.initializeAtribList(_attribFullList[instance]);
	}

	protected void endValidation(int instance)
	{		
        Object attribState = _validator.finalizeAttribCheck();
        if (attribState != null)
        {
        	_attribFullList[instance] = attribState;
        }
	}
	
	public void setParent(DataObjectRoot parent)
	{
		_parent = parent;
	}
	
	public void setParams() {
		_params = (Parameters)_validator.getParams();
		_params._indexOfPair = _validator._info._indexOfPair;

	}

}
