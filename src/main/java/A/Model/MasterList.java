/*
 * Array-backed list whose slots may hold gaps: deleteItem nulls a slot, and addItem fills the
 * first empty slot, so other items keep their index. count tracks filled slots rather than the
 * array length.
 */
package A.Model;


public class MasterList
{
	/**
	 * Starts with no slots, so the first addItem grows the array to 8.
	 */
	private Master[] items = new Master[0];
	private int count;
	
	protected void initItems() 
	{
		this.items = new Master[1];
		this.count = 0;
	}
	
	protected void incMemory() 
	{
		Master[] tmp = new Master[this.count];
		
				
		for(int i = 0, j = 0; i < this.items.length; i++)
			if(this.checkInstance(i)) tmp[j++] = this.items[i];
				
		
		// Grows to at least 8 slots, otherwise to double the count; with count 8 the new array has
		// 16 slots.
		this.items = new Master[(this.count < 8)?8:this.count * 2];
		
		for(int i = 0; i < this.count; i++)this.items[i] = tmp[i];
		
		
		tmp = null;
	}
	
	
	protected int setMemory(int _size) 
	{
		Master[] tmp = new Master[_size];
		
		
		for(int i = 0, j = 0; i < this.items.length && j < _size; i++)
			if(this.checkInstance(i)) tmp[j++] = this.items[i];
				
		
		this.items = new Master[_size];
		
		for(int i = 0; i < _size; i++)this.items[i] = tmp[i];
		
		// Old count minus the new size, which is positive when slots were cut.
		int result = this.count - _size;
		
		this.count = _size;
		
		tmp = null;
		
		return result;
		
	}

	protected void checkMemory() 
	{
		
	}
	
	protected boolean checkIndex(int _index)
	{
		return this.items.length > _index && _index >= 0;
	}
	
	protected boolean checkInstance(int _index)
	{
		return this.checkIndex(_index) && this.items[_index] != null;
	}


	
	public int getCount() { return this.count; }
	
	
	public Master getItem(int _index) 
	{
		// Out-of-range and deleted indexes both give null.
		return this.checkIndex(_index) ? this.items[_index] : null;
	}
	
	public int addItem(Master _item) 
	{
		if(this.count >= this.items.length) this.incMemory();
		
		int index = 0;
		while(this.items[index] != null) index++;
		
		this.items[index] = _item;
		this.count++;
		
		return index;
	}
	
	
	public void deleteItem(int _index) 
	{
		if(this.checkInstance(_index))
		{
			this.items[_index] = null;
			this.count--;
		}
		
	}
	
	public void deleteAll()
	{
		// Resets to one empty slot with count 0.
		this.initItems();
	}
	
	
	public String printItems() { return null; }	
	

}
