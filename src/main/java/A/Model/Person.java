/*
 * Plain holder for a person's id, names, birthday, registration date and an integer type. The full
 * constructor stamps registration with the current time when none is given and always starts the
 * type at 0.
 */
package A.Model;

import java.util.Calendar;

public class Person
{

  private int      Id;
  private String   Firstname;
  private String   Lastname;
  private Calendar Birthday;

  private Calendar Registration;
  private int      Type;

  public Person()
  {}

  public Person(int _id, String _firstname, String _lastname, Calendar _birthday, Calendar _registration)
  {
    Id = _id;
    Firstname = _firstname;
    Lastname = _lastname;
    Birthday = _birthday;

    // A null registration is replaced with the moment the object is created, so getRegistration is
    // non-null after this constructor.
    if (_registration == null) {

      Registration = Calendar.getInstance();

    }
    else {

      Registration = _registration;

    }

    Type = 0x000;

  }

  public int getID()
  {

    return Id;

  }

  public String getFirstname()
  {
    return Firstname;
  }

  public void setFirstname(String _value)
  {
    Firstname = _value;
  }

  public String getLastName()
  {
    return Lastname;
  }

  public void setLastname(String _value)
  {

    Lastname = _value;

  }

  public Calendar getBirtday()
  {

    return Birthday;

  }

  public void setBirtday(Calendar _value)
  {

    Birthday = _value;

  }

  public Calendar getRegistration()
  {
    return Registration;
  }

  public int getType()
  {

    return Type;
  }

  public void setType(int _value)
  {

    Type = _value;

  }

}
