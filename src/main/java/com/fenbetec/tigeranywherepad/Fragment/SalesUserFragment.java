/*
 * Dialog that lists sales users given as JSON objects. The caller sets the users and the type
 * before showing it; only the type "sale", compared without case, gets a title and the user list,
 * and any other type yields an empty AlertDialog. The host activity is taken as the click listener
 * in onAttach and receives the chosen row's index. Type and users are kept across recreation by
 * saving each user as a JSON string in onSaveInstanceState and parsing them again in onCreate.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesUserFragment extends DialogFragment {
	
	
    /**
     * Set in onAttach to the host activity; the dialog passes it the clicked row's position.
     */
    DialogInterface.OnClickListener mListener;
    
    List<JSONObject> userList = null;
    /**
     * The empty default keeps the equalsIgnoreCase check in onCreateDialog from failing when
     * setType was never called.
     */
    String _type="";
    boolean _isshowsearch=false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system recreates gets its type and users back from the saved state.
        if (savedInstanceState != null) {
            _type = savedInstanceState.getString("type");
            ArrayList<String> users = savedInstanceState.getStringArrayList("users");
            if (users != null) {
                userList = new ArrayList<JSONObject>();
                // A single unparsable entry ends the loop: users parsed before it are kept and the
                // rest are dropped.
                try {
                    for (String user : users)
                        userList.add(new JSONObject(user));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", _type);
        if (userList != null) {
            // A Bundle cannot hold JSONObject values, so each user is stored through its toString
            // form.
            ArrayList<String> users = new ArrayList<String>();
            for (JSONObject user : userList)
                users.add(user.toString());
            outState.putStringArrayList("users", users);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Any type other than "sale" builds a dialog with no title and no items.
        if (this._type.equalsIgnoreCase("sale"))
        {
        
        	builder.setTitle("销售人员");
        	ArrayAdapter<JSONObject> adapter = new ArrayAdapter<JSONObject>(getActivity(), R.layout.list_users_item, userList){

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
		            if (convertView == null) {
		                convertView = View.inflate(getContext(), R.layout.list_users_item, null);
		            }	
		         	JSONObject user = getItem(position);
		         	AQuery aq = new AQuery(convertView);
		         	String userid = "", username ="";
		         	try {
		         		// Cleans the display name: userID "007" and username "007. Shop Desk" give
		         		// "ShopDesk", since the ID, every dot and every space are removed. A
		         		// missing key leaves the values reached so far, empty by default.
		         		userid = user.getString("userID").trim();
		         		username = user.getString("username");
		         		username = username.replace(userid, "");
		         		username = username.replace(".", "");
		         		username = username.replace(" ", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
		         	
		         	aq.id(R.id.labuserID).text(userid);
		         	aq.id(R.id.labusername).text(username);
		            
		            // A row whose ID is "Search" shows its username in the ID column and leaves
		            // the name column blank.
		            if (userid.equalsIgnoreCase("Search")){
		            	aq.id(R.id.labuserID).text(username);
		         	    aq.id(R.id.labusername).text("");
		            }

		            return convertView;					
				}
        		
        	};
	        // With setAdapter the listener's which argument is the position of the tapped row.
	        builder.setAdapter(adapter, mListener);
        }
        return builder.create();
    }

	public void  setUsers(List<JSONObject> users)
	{
		this.userList = users;
	}
	
	public void setType(String type)
	{
		this._type = type;
	}
	
	public void setsearch(boolean show)
	{
		this._isshowsearch = show;
	}

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement DialogInterface.OnClickListener fails here with a
        // ClassCastException naming the activity.
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Use the host activity as the click listener so we can send events to it
            mListener = (DialogInterface.OnClickListener)activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }
}
