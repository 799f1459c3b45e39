// Scripts that the pages share.

// Logging in keeps the session in a cookie, so a browser that refuses cookies cannot log in.
var bLoginAllowed = navigator.cookieEnabled;

// Called when a page has loaded; the login page needs nothing more.
function doInitialStuff()
{
}
